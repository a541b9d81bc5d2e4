package oaid;

/**
 * The tasks' network service: sends its requests through HttpClient.
 */
public class NetworkClient extends HttpClient {
}
