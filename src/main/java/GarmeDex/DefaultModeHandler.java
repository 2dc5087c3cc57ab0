/*
 * Handler that passes DEFAULT_MODE to BaseHandler and adds nothing else.
 */
package GarmeDex;

class DefaultModeHandler
        extends BaseHandler {
    public DefaultModeHandler() {
        super(DEFAULT_MODE);
    }
}
