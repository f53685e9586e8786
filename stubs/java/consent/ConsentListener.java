// Stand-in for the consent SDK's gathering listener.
package consent;

public interface ConsentListener {
    void onConsentGathered(ErrorInfo error);
}
