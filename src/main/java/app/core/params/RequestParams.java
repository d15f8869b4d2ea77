package app.core.params;

/**
 * Parameters of a task request.
 */
public class RequestParams {
    public String type;

}
