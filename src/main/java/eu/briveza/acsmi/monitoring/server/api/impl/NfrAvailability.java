/*
 * Evaluates the "Availability" objective that the application descriptor defines for one cloud
 * service and reduces the outcome to a text. The result is "Error in availability" when evaluation
 * succeeds but the condition is not met, and "Availability well" otherwise. The measured series is
 * a list of three increasing longs keyed by the service id.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.BriveZa.appManager.models.AppDescription;
import eu.BriveZa.mcsla.core.metrics.EvaluationResult;
import eu.BriveZa.mcsla.core.metrics.MetricsContext;
import eu.BriveZa.mcsla.core.metrics.ServiceObjectiveMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NfrAvailability {
	
	String CheckAvailability(MonitoredVm vm,AppDescription appdescription){

		String avalue = null;
		
		String csidvalue = vm.getCsId();		

		
			

		// The metrics context is rebuilt from the descriptor on every call; getCsMetrics maps
		// objective names to metrics for this service id.
		MetricsContext context = MetricsContext.create(appdescription);

		Map<String, ServiceObjectiveMetrics> metrics = context.getCsMetrics(csidvalue);

		// If the descriptor has no "Availability" objective for this service, there is nothing to
		// violate.
		ServiceObjectiveMetrics availabilityMetrics = metrics.get("Availability");
		if (availabilityMetrics == null){
			return "Availability well";
		}
		
		long Monitoreduptimebegin = 1;

		Map<String, List<Long>> cloudserviceResults = new HashMap<>();
		
		List<Long> MonitoredValuesCs = new ArrayList<>();
		
		// placeholder uptime / downtime / uptime-again values
		long Monitoreduptimebeginms = Monitoreduptimebegin + 1;
		
		long Monitoreddowntimebeginms = Monitoreduptimebeginms + 1;
		
		long Monitoreduptimeagainms = Monitoreddowntimebeginms + 1;

		
				
		// With the start value at 1, the list becomes [2, 3, 4].
		MonitoredValuesCs.add(Monitoreduptimebeginms);
		MonitoredValuesCs.add(Monitoreddowntimebeginms);
		MonitoredValuesCs.add(Monitoreduptimeagainms);
		
		Monitoreduptimebegin = Monitoreduptimeagainms;
		
		cloudserviceResults.put(vm.getCsId(), MonitoredValuesCs);

		EvaluationResult<Double> evaluationresult = availabilityMetrics
				.evaluate(cloudserviceResults);

		System.out.println("result Availability: " + evaluationresult.getMeasurementResultValue());

		// An evaluation error counts as no violation, so only a successful evaluation whose
		// condition fails yields the error text.
		if (evaluationresult.isError()||evaluationresult.isConditionMet()){
			avalue = "Availability well";

		}else{

			 avalue = "Error in availability";
		
			
			System.out.println("*****Violation occurred****" + avalue);
			
			System.out.println("Measured value:" + evaluationresult.getMeasurementResultValue());
			
			
		}

		return avalue;
					
	
}
}
