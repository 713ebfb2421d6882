/*
 * Immutable value for one batch log request. It holds wall-clock and uptime request times, client
 * info, a log source as a number and as a name, the list of events and a QoS tier. equals,
 * hashCode and toString cover all seven fields in declaration order.
 */
package transport.logging;

import java.util.List;

public final class LogRequestData extends LogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    /**
     * The raw list is stored without a copy. Its part in equality and hashing comes from the
     * list's own equals and hashCode, which depend on element order.
     */
    public final List logEvents;
    public final QosTier qosTier;

    public LogRequestData(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, List logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequest) {
            LogRequest logRequest = (LogRequest) obj;
            // The times compare with ==, and the nullable fields are equal when both are null or
            // equal by equals. qosTier is checked last, in the nested test.
            if (this.requestTimeMs == ((LogRequestData) logRequest).requestTimeMs && this.requestUptimeMs == ((LogRequestData) logRequest).requestUptimeMs && (this.clientInfo == null ? ((LogRequestData) logRequest).clientInfo == null : this.clientInfo.equals(((LogRequestData) logRequest).clientInfo)) && (this.logSource == null ? ((LogRequestData) logRequest).logSource == null : this.logSource.equals(((LogRequestData) logRequest).logSource)) && (this.logSourceName == null ? ((LogRequestData) logRequest).logSourceName == null : this.logSourceName.equals(((LogRequestData) logRequest).logSourceName)) && (this.logEvents == null ? ((LogRequestData) logRequest).logEvents == null : this.logEvents.equals(((LogRequestData) logRequest).logEvents))) {
                if (this.qosTier == null ? ((LogRequestData) logRequest).qosTier == null : this.qosTier.equals(((LogRequestData) logRequest).qosTier)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long requestTime = this.requestTimeMs;
        long requestUptime = this.requestUptimeMs;
        // The scheme matches LogEventData: each long is folded with x ^ (x >>> 32), each field
        // hash is XORed into the running value, and the result is multiplied by 1000003, with null
        // as 0. For example, requestTimeMs 0 gives 0 ^ 1000003 = 1000003 before the first
        // multiply.
        int hashCode = ((((((int) (requestTime ^ (requestTime >>> 32))) ^ 1000003) * 1000003) ^ ((int) (requestUptime ^ (requestUptime >>> 32)))) * 1000003 ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 1000003;
        int hashCode2 = (hashCode ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003;
        int hashCode3 = (hashCode2 ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003;
        int hashCode4 = (hashCode3 ^ (this.logEvents == null ? 0 : this.logEvents.hashCode())) * 1000003;
        // The last field is XORed in without a trailing multiply.
        return hashCode4 ^ (this.qosTier != null ? this.qosTier.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text is labelled "LogRequest", and logEvents prints through the list's own toString.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
