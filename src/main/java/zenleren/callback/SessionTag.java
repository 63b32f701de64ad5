package zenleren.callback;

/**
 * Told when the IM server asks this SDK for its logs (PublicCastClient's log report message).
 */
public interface SessionTag {
    void onLogReport(String report);
}
