/* Stand-in for the maker's SLA metrics library: one metrics object per objective of the descriptor. */
package eu.BriveZa.mcsla.core.metrics;

import eu.BriveZa.appManager.models.AppDescription;

import java.util.HashMap;
import java.util.Map;

public class MetricsContext {
	AppDescription description;

	public static MetricsContext create(AppDescription description) {
		MetricsContext context = new MetricsContext();
		context.description = description;
		return context;
	}

	public Map<String, ServiceObjectiveMetrics> getCsMetrics(String csId) {
		Map<String, ServiceObjectiveMetrics> metrics = new HashMap<>();
		for (AppDescription.Nfr nfr : description.getNfrs())
			metrics.put(nfr.getType(), new ServiceObjectiveMetrics(csId, nfr.getValue()));
		return metrics;
	}
}
