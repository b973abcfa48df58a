/* Stand-in for the maker's SLA metrics library: evaluates one objective of one cloud service. */
package eu.BriveZa.mcsla.core.metrics;

import java.util.List;
import java.util.Map;

public class ServiceObjectiveMetrics {
	String csId;
	double objective;

	ServiceObjectiveMetrics(String csId, double objective) {
		this.csId = csId;
		this.objective = objective;
	}

	/** Availability in percent: the times alternate between the service going up and going down. */
	public EvaluationResult<Double> evaluate(Map<String, List<Long>> results) {
		List<Long> times = results.get(csId);
		if (times == null || times.size() < 2)
			return new EvaluationResult<>(null, true, false);
		long up = 0;
		for (int i = 1; i < times.size(); i += 2)
			up += times.get(i) - times.get(i - 1);
		double value = 100.0 * up / (times.get(times.size() - 1) - times.get(0));
		return new EvaluationResult<>(value, false, value >= objective);
	}

	/** A response time in ms. */
	public EvaluationResult<Double> evaluate(double value) {
		return new EvaluationResult<>(value, false, value <= objective);
	}
}
