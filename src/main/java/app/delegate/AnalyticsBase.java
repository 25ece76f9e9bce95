/*
 * Abstract MeasurementApi base class that adds no members of its own.
 */
package app.delegate;

import measurement.MeasurementApi;

public abstract class AnalyticsBase implements MeasurementApi {
}
