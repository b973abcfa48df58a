/*
 * Runs the service inside this JVM and drives it over HTTP. A temporary git repository holds the
 * descriptor, and a temporary copy of the telegraf configuration receives the edits; both are
 * handed over as system properties. Each test then checks the JSON answer, the server's static VM
 * list and the edited configuration lines, relying on the state that earlier tests left.
 */
package eu.briveza.acsmi.monitoring.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.briveza.acsmi.monitoring.server.Main;
import eu.briveza.acsmi.monitoring.server.api.impl.MonitoredVm;
import eu.briveza.acsmi.monitoring.server.api.impl.monitoringconfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.api.Git;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The README's example, in its order: create, get, update, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApiApiTest {
	static final String MONITORED = "{\"resourceid\":\"1001\",\"status\":\"Monitored\"}";
	static Path telegraf;
	static String application;

	/**
	 * Commits the descriptor into a new temporary git repository, since a clone receives only
	 * committed files. It returns the directory path, which serves as the clone URI.
	 */
	static String repository(String descriptor) throws Exception {
		Path repository = Files.createTempDirectory("application");
		Files.createDirectories(repository.resolve("acsmimonitoring"));
		Files.writeString(repository.resolve("acsmimonitoring/DECIDE.json"), descriptor);
		try (Git git = Git.init().setDirectory(repository.toFile()).call()) {
			git.add().addFilepattern(".").call();
			git.commit().setMessage("descriptor").call();
		}
		return repository.toString();
	}

	@BeforeClass
	public static void start() throws Exception {
		application = repository(Files.readString(Paths.get("stubs/DECIDE.json")));
		telegraf = Files.createTempFile("telegraf", ".conf");
		Files.copy(Paths.get("stubs/telegraf.conf"), telegraf, StandardCopyOption.REPLACE_EXISTING);
		// Set before Main.main; test0 changes appdesc.gitref between requests, so the tests expect
		// the server to read it on each create.
		System.setProperty("appdesc.gitref", application);
		System.setProperty("telegraf.conf", telegraf.toString());
		System.setProperty("acsmi.url", "http://localhost:8087/acsmiservices");
		System.setProperty("violationhandler.url", "http://localhost:8095/violationhandler");
		Main.main(new String[] {"http://localhost:18080/"});
	}

	/**
	 * The id is appended as given, so "" targets the collection and "/1001" one resource. Every
	 * request sends a JSON content type and a body, even an empty one.
	 */
	static HttpResponse<String> call(String method, String id, String body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:18080/api/resourcemonitoring" + id))
				.header("Content-Type", "application/json").method(method, BodyPublishers.ofString(body)).build(), BodyHandlers.ofString());
	}

	/**
	 * Reads monitoringconfiguration's static list directly, which works because the server runs in
	 * this JVM; each VM becomes "instance csId ip".
	 */
	static List<String> machines() {
		List<String> machines = new ArrayList<>();
		for (MonitoredVm vm : monitoringconfiguration.listcsip)
			machines.add(vm.getAppinstanceId() + " " + vm.getCsId() + " " + vm.getdockerHostPublicIP());
		return machines;
	}

	/**
	 * Checks the outcome of a create or update: the echoed resource and VMs 11 and 12 with their
	 * IPs. In the configuration, the original ping instance is commented out with its example url,
	 * and an active instance pings both IPs once.
	 */
	static void assertMonitored(HttpResponse<String> response) throws Exception {
		assertEquals(200, response.statusCode());
		assertEquals(MONITORED, response.body());
		assertEquals(List.of("1001 11 81.2.69.142", "1001 12 89.160.20.112"), machines());
		List<String> conf = Files.readAllLines(telegraf);
		assertTrue(conf.containsAll(List.of("# [[inputs.ping]]", "#   urls = [\"example.org\"]",
				"[[inputs.ping]]", "  urls = [\"81.2.69.142\", \"89.160.20.112\"]", "  count = 1")));
	}

	@Test
	public void test0CreateAnswersAnErrorForABadRepositoryOrDescriptor() throws Exception {
		System.setProperty("appdesc.gitref", "/nonexistent");
		HttpResponse<String> response = call("POST", "", "{}");
		assertEquals(500, response.statusCode());
		assertTrue(response.body().startsWith("{\"code\":1,\"message\":\"Cannot clone /nonexistent"));
		System.setProperty("appdesc.gitref", repository("{}"));
		response = call("POST", "", "{}");
		// Restored before asserting, so a failed assertion cannot leave later tests on the empty
		// descriptor.
		System.setProperty("appdesc.gitref", application);
		assertEquals(500, response.statusCode());
		assertEquals("{\"code\":1,\"message\":\"applicationInstanceId and virtualMachines are required\"}", response.body());
	}

	@Test
	public void test1Create() throws Exception {
		assertMonitored(call("POST", "", "{}"));
	}

	@Test
	public void test2Get() throws Exception {
		HttpResponse<String> response = call("GET", "/1001", "");
		assertEquals(200, response.statusCode());
		assertEquals(MONITORED, response.body());
		// An id that was never created gives 404 with code 1.
		response = call("GET", "/7", "");
		assertEquals(404, response.statusCode());
		assertEquals("{\"code\":1,\"message\":\"Resource 7 not found\"}", response.body());
	}

	@Test
	public void test3Update() throws Exception {
		// Repeating the request must not add the VMs again; the list and the configuration stay as
		// they were after create.
		assertMonitored(call("PUT", "/1001", ""));
		assertEquals(404, call("PUT", "/7", "").statusCode());
	}

	@Test
	public void test4Delete() throws Exception {
		// Deleting answers the stopped resources as a list, empties the VM list and leaves the
		// ping urls empty.
		HttpResponse<String> response = call("DELETE", "/1001", "");
		assertEquals(200, response.statusCode());
		assertEquals("[{\"resourceid\":\"1001\",\"status\":\"Stopped\"}]", response.body());
		assertEquals(List.of(), machines());
		assertTrue(Files.readAllLines(telegraf).contains("  urls = []"));
	}
}
