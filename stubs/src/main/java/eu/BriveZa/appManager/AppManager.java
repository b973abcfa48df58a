/* Stand-in for the maker's descriptor library: clones the application's repository and reads its descriptor. */
package eu.BriveZa.appManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.BriveZa.appManager.exceptions.AppManagerException;
import eu.BriveZa.appManager.exceptions.DECIDEValidationException;
import eu.BriveZa.appManager.models.AppDescription;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

public class AppManager {
	Path localPath;
	File descriptor;

	public static AppManager open(String gitRef, String username, String password, Path localPath) throws AppManagerException {
		try {
			Git.cloneRepository().setURI(gitRef).setDirectory(localPath.toFile())
					.setCredentialsProvider(new UsernamePasswordCredentialsProvider(username, password)).call().close();
		} catch (Exception e) {
			throw new AppManagerException("Cannot clone " + gitRef + ": " + e.getMessage());
		}
		AppManager appManager = new AppManager();
		appManager.localPath = localPath;
		return appManager;
	}

	public void setDescriptor(String path) throws AppManagerException {
		descriptor = localPath.resolve(path).toFile();
		if (!descriptor.isFile())
			throw new AppManagerException("No descriptor " + path);
	}

	public AppDescription getAppDescription() throws IOException, DECIDEValidationException {
		AppDescription description = new ObjectMapper().readValue(descriptor, AppDescription.class);
		if (description.getApplicationInstanceId() == null || description.getVirtualMachines() == null)
			throw new DECIDEValidationException("applicationInstanceId and virtualMachines are required");
		return description;
	}
}
