/* Stand-in for the maker's SLA metrics library: the outcome of one evaluation. */
package eu.BriveZa.mcsla.core.metrics;

public class EvaluationResult<T> {
	T measurementResultValue;
	boolean error;
	boolean conditionMet;

	EvaluationResult(T measurementResultValue, boolean error, boolean conditionMet) {
		this.measurementResultValue = measurementResultValue;
		this.error = error;
		this.conditionMet = conditionMet;
	}

	public T getMeasurementResultValue() {
		return measurementResultValue;
	}

	public boolean isError() {
		return error;
	}

	public boolean isConditionMet() {
		return conditionMet;
	}
}
