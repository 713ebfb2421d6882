/*
 * Immutable value for one logged event. It holds wall-clock and uptime timestamps, an optional
 * event code, compliance data, a source extension as bytes or as JSON proto3 text, the timezone
 * offset, network info and experiment ids. equals, hashCode and toString cover all nine fields,
 * and the byte array is compared by content.
 */
package transport.logging;

import java.util.Arrays;

public final class LogEventData extends LogEvent {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIds experimentIds;

    public LogEventData(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIds experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        // The array is stored without a copy, so later changes by the caller show through in
        // equals, hashCode and toString.
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEvent) {
            LogEvent logEvent = (LogEvent) obj;
            // Fields are compared in declaration order. Primitives use ==, nullable objects are
            // equal when both are null or equal by equals, and the byte array uses Arrays.equals.
            if (this.eventTimeMs == ((LogEventData) logEvent).eventTimeMs
                    && (this.eventCode == null ? ((LogEventData) logEvent).eventCode == null : this.eventCode.equals(((LogEventData) logEvent).eventCode))
                    && (this.complianceData == null ? ((LogEventData) logEvent).complianceData == null : this.complianceData.equals(((LogEventData) logEvent).complianceData))
                    && this.eventUptimeMs == ((LogEventData) logEvent).eventUptimeMs
                    && Arrays.equals(this.sourceExtension, logEvent instanceof LogEventData ? ((LogEventData) logEvent).sourceExtension : ((LogEventData) logEvent).sourceExtension)
                    && (this.sourceExtensionJsonProto3 == null ? ((LogEventData) logEvent).sourceExtensionJsonProto3 == null : this.sourceExtensionJsonProto3.equals(((LogEventData) logEvent).sourceExtensionJsonProto3))
                    && this.timezoneOffsetSeconds == ((LogEventData) logEvent).timezoneOffsetSeconds
                    && (this.networkConnectionInfo == null ? ((LogEventData) logEvent).networkConnectionInfo == null : this.networkConnectionInfo.equals(((LogEventData) logEvent).networkConnectionInfo))
                    && (this.experimentIds == null ? ((LogEventData) logEvent).experimentIds == null : this.experimentIds.equals(((LogEventData) logEvent).experimentIds))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long timeMs = this.eventTimeMs;
        // Each step XORs in one field's hash and multiplies by 1000003. Longs are folded with x ^
        // (x >>> 32), and null counts as 0. For example, eventTimeMs 1 starts the chain at 1 ^
        // 1000003 = 1000002.
        int hashCode = ((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003 ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003;
        int hashCode2 = (hashCode ^ (this.complianceData == null ? 0 : this.complianceData.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.hashCode hashes the byte contents, so arrays that are equal under Arrays.equals
        // hash alike.
        int hashCode3 = ((hashCode2 ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        int hashCode4 = (hashCode3 ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        int hashCode5 = ((hashCode4 ^ ((int) (offsetSeconds ^ (offsetSeconds >>> 32)))) * 1000003 ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode())) * 1000003;
        // The last field is XORed in without a trailing multiply.
        return hashCode5 ^ (this.experimentIds != null ? this.experimentIds.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text is labelled "LogEvent", and the byte array prints as its list of elements.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + ", experimentIds=" + this.experimentIds + "}";
    }
}
