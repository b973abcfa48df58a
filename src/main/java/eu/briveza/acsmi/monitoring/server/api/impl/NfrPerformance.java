/*
 * Evaluates the "Performance" objective of one cloud service from the application descriptor
 * against a response time in milliseconds. It returns "Error in performance" only when evaluation
 * succeeds and the condition is not met, and "Performance well" otherwise.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.BriveZa.appManager.models.AppDescription;
import eu.BriveZa.mcsla.core.metrics.EvaluationResult;
import eu.BriveZa.mcsla.core.metrics.MetricsContext;
import eu.BriveZa.mcsla.core.metrics.ServiceObjectiveMetrics;

import java.util.Map;

public class NfrPerformance {
	
	String CheckPerformance(MonitoredVm vm,AppDescription appdescription){

		String pvalue= null;
		
		String csidvalue = vm.getCsId();		

		
			

		MetricsContext context = MetricsContext.create(appdescription);

		Map<String, ServiceObjectiveMetrics> metrics = context.getCsMetrics(csidvalue);

		ServiceObjectiveMetrics performanceMetrics = metrics.get("Performance");
		
		// With no performance objective there is nothing to violate.
		if (performanceMetrics == null){
			return "Performance well";
		}


		// (long)(Math.random() * 100) ranges from 0 to 99, so the value lies between 1 and 100
		// inclusive.
		long monitoredresponsetime = (long) (Math.random() * 100) + 1;
		
		double monitoredresponsetimems = monitoredresponsetime;
		
		
		EvaluationResult<Double> evaluationresult = performanceMetrics
				.evaluate(monitoredresponsetimems);

		if (evaluationresult.isError()||evaluationresult.isConditionMet()){
			pvalue = "Performance well";
		}else{

			 pvalue = "Error in performance";
			
			
		}

		return pvalue;

	}

}
