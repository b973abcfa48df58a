/*
 * Checked exception without a message, which every ApiApi endpoint declares it may throw.
 */
package eu.briveza.acsmi.monitoring.server.api;

public class NotFoundException extends Exception {
}
