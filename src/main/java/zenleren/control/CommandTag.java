package zenleren.control;

/**
 * The auth listener (option 65540): told the result of the SDK's authentication, 200 when the
 * auth server accepted the app key, else the server's refusal code and message.
 */
public interface CommandTag {
    void onAuthResult(int status, String message);
}
