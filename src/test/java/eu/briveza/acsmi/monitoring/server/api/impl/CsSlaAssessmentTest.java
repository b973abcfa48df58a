package eu.briveza.acsmi.monitoring.server.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.BriveZa.appManager.models.AppDescription;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceIncidence;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceNFRInfoVO;
import eu.briveza.adapt.violationhandler.client.model.Violation;
import eu.briveza.stubs.Backend;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class CsSlaAssessmentTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		System.setProperty("acsmi.url", "http://localhost:8087/acsmiservices");
		System.setProperty("violationhandler.url", "http://localhost:8095/violationhandler");
		Backend.main(new String[] {"stubs/nfr-rows.json"});
	}

	/**
	 * Overwrites the values of the descriptor's first two nfrs entries, so each test sets its own
	 * availability and performance objectives.
	 */
	static AppDescription description(double availability, double performance) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode descriptor = mapper.readTree(new File("stubs/DECIDE.json"));
		((ObjectNode) descriptor.get("nfrs").get(0)).put("value", availability);
		((ObjectNode) descriptor.get("nfrs").get(1)).put("value", performance);
		return mapper.treeToValue(descriptor, AppDescription.class);
	}

	static MonitoredVm vm(String csId, String ip) {
		MonitoredVm vm = new MonitoredVm();
		vm.setCsId(csId);
		vm.setdockerHostPublicIP(ip);
		return vm;
	}

	/**
	 * Flattens both report lists into "id text" strings, incidences first, so assertions match on
	 * service and content together.
	 */
	static List<String> reported() {
		List<String> reported = new ArrayList<>();
		for (ServiceIncidence incidence : Backend.incidences)
			reported.add(incidence.getServiceid() + " " + incidence.getDetail());
		for (Violation violation : Backend.violations)
			reported.add(violation.getServiceId() + " " + violation.getNfr());
		return reported;
	}

	/**
	 * Polls up to 50 times at 100 ms, about five seconds, then asserts the count.
	 */
	static void awaitTimers(long count) throws InterruptedException {
		for (int i = 0; i < 50 && timers() != count; i++)
			Thread.sleep(100);
		assertEquals(count, timers());
	}

	/**
	 * Counts live threads of java.util.Timer's internal thread class, so every Timer in the JVM is
	 * included.
	 */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("java.util.TimerThread")).count();
	}

	@Test
	public void missingObjectivesAreMet() throws Exception {
		// An empty descriptor keeps nfrs at its empty default, so no objective exists and both
		// checks pass.
		AppDescription description = new ObjectMapper().readValue("{}", AppDescription.class);
		assertEquals("Availability well", new NfrAvailability().CheckAvailability(vm("11", "81.2.69.142"), description));
		assertEquals("Performance well", new NfrPerformance().CheckPerformance(vm("11", "81.2.69.142"), description));
	}

	@Test
	public void availabilityOfFiftyPercentMeetsOnlyObjectivesUpToIt() throws Exception {
		// The stub's rule is measured value >= objective, so passing at 50 and failing at 99
		// expects service 11's availability to lie between those values.
		assertEquals("Availability well", new NfrAvailability().CheckAvailability(vm("11", "81.2.69.142"), description(50, 100)));
		assertEquals("Error in availability", new NfrAvailability().CheckAvailability(vm("11", "81.2.69.142"), description(99, 100)));
	}

	@Test
	public void performanceFailsAboveTheObjective() throws Exception {
		// The stub passes a response time up to the objective, so these expect a measurement above
		// 0 and at most 100 ms.
		assertEquals("Performance well", new NfrPerformance().CheckPerformance(vm("11", "81.2.69.142"), description(99, 100)));
		assertEquals("Error in performance", new NfrPerformance().CheckPerformance(vm("11", "81.2.69.142"), description(99, 0)));
	}

	@Test
	public void locationChecksZoneThenRegionRows() {
		ServiceNFRInfoVO zone = new ServiceNFRInfoVO(), region = new ServiceNFRInfoVO();
		zone.setServiceid(13L);
		zone.setNfrmetric("Zone");
		region.setServiceid(13L);
		region.setNfrmetric("Region");
		region.setNfrvalue("Asia");
		// Added to Backend's shared static list, where these rows stay for later tests.
		Backend.rows.addAll(List.of(zone, region));
		assertEquals("Error in Zone", new NfrLocation().CheckLocation(List.of(12L), vm("12", "89.160.20.112")));
		// the Zone row of service 13 has no value and is skipped
		assertEquals("Error in Region", new NfrLocation().CheckLocation(List.of(13L), vm("13", "81.2.69.142")));
		assertEquals("Location Ok", new NfrLocation().CheckLocation(List.of(11L), vm("11", "81.2.69.142")));
	}

	@Test
	public void assessmentReportsIncidencesAndViolations() throws Exception {
		Instant start = Instant.now();
		new monitoringconfiguration().configuretelegraf(description(99, 100));
		List<String> expected = List.of("12 Error in Zone", "11 Error in availability", "12 Error in availability",
				"12 Location", "11 Availabilty", "12 Availabilty");
		// A timeout here does not fail the test; the containsAll check after the timers does.
		for (int i = 0; i < 100 && !reported().containsAll(expected); i++)
			Thread.sleep(100);
		// a second create keeps one assessment timer, and stopping the last VM ends it
		new monitoringconfiguration().configuretelegraf(description(99, 100));
		awaitTimers(1);
		new stopresourcemonitoring().stop("1001");
		awaitTimers(0);
		assertTrue(reported().containsAll(expected));
		// Instant.parse reads the timestamps as ISO-8601; none may predate this test, which
		// excludes reports from earlier runs in the JVM.
		assertTrue(Backend.incidences.stream().noneMatch(i -> Instant.parse(i.getTimestamp()).isBefore(start)));
		// Service 11 passes location and performance, so no report for it may name zone, region,
		// location or performance.
		assertTrue(reported().stream().noneMatch(r -> r.matches("11 .*(Zone|Region|Location|erformance)")));
	}
}
