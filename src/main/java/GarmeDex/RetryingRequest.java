/*
 * Runs a delegate request, retrying retryable errors with a growing wait and retrying
 * connection-level failures, up to limits taken from connection properties or global defaults.
 * execute and fetchRows share the counters: retries counts waits after retryable errors, failures
 * counts connection errors, and a success resets both along with the wait time. Each retried error
 * is added to errors, which is cleared only after a success. fetchRows re-runs the delegate's
 * execute through restart before each new fetch attempt.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.List;

public class RetryingRequest
  implements Request
{
  private PropertySource source;
  private Request delegate;
  private int retries;
  private int waitTime;
  private int maxRetries;
  private int failures;
  private List<RetryableException> errors;

  public RetryingRequest(PropertySource source, Request delegate)
  {
    this.source = source;
    this.delegate = delegate;

    this.errors = new ArrayList<RetryableException>();

    this.retries = 0;
    this.waitTime = getRetryWaitTime(source);
    this.maxRetries = getMaxRetries(source);
    this.failures = 0;
  }

  public void execute() throws Exception
  {
    boolean succeeded = false;
    // The loop stops on success or once isExhausted is true. Stopping by exhaustion returns
    // normally, with the recorded errors kept in the list.
    while (!isExhausted())
    {
      RetryableException retryable = null;
      try {
        this.delegate.execute();
        succeeded = true;
        this.retries = 0;
        this.waitTime = getRetryWaitTime(this.source);
        this.failures = 0;

        break;
      }
      catch (RetryableException exception) {
        retryable = exception;
      }
      catch (ProviderException exception) {
        // A ProviderException caused by a ConnectionException counts as a failure rather than a
        // retry, so no wait is taken. If the cause is an authentication error, the auth handler is
        // invalidated and refreshed before the next attempt.
        Throwable cause = Utils.findCause(exception, ConnectionException.class);
        boolean authFailed = false;

        if (cause != null) {
          if ((cause instanceof AuthenticationException))
          {
            authFailed = true;

            AuthHandler handler = findAuthHandler(this.source);

            if (handler != null) {
              handler.invalidate();
              handler.refresh(CallType.CALL_TABLE_DATA);
            }
          }

          this.failures += 1;

          // The second connection failure is rethrown. An authentication failure is rethrown as a
          // new ProviderException with the same code and message, without the original cause
          // chain.
          if (this.failures >= 2) {
            if (authFailed) {
              throw new ProviderException(exception.getCode(), exception.getMessage());
            }
            throw exception;
          }
        }
        else {
          // Other provider errors are retried only when a RetryableException appears in their
          // cause chain.
          retryable = findRetryable(exception);

          if (retryable == null) {
            throw exception;
          }
        }
      }
      if (retryable != null)
      {
        // A positive retry-after replaces the wait. Otherwise the current wait is used, and
        // recordRetry doubles it only when retry-after is negative. For example, a wait of 2000
        // with retry-after -1 sleeps 2000 and sets the next wait to 4000.
        if (retryable.getRetryAfter() > 0) {
          this.waitTime = retryable.getRetryAfter();
        }

        try
        {
          Thread.sleep(this.waitTime);
        }
        catch (InterruptedException interrupted)
        {
          // The interrupt flag is restored before rethrowing so callers further up still see it.
          Thread.currentThread().interrupt();
          throw interrupted;
        }

        recordRetry(retryable);
      }
    }

    if (succeeded)
      this.errors.clear();
  }

  public void restart() throws Exception
  {
    this.delegate.execute();
  }

  public List<Row> fetchRows() throws Exception
  {
    List<Row> rows = null;
    boolean succeeded = false;
    while (!isExhausted())
    {
      RetryableException retryable = null;
      try {
        rows = this.delegate.fetchRows();
        succeeded = true;
        this.retries = 0;
        this.failures = 0;
        this.waitTime = getRetryWaitTime(this.source);

        break;
      }
      catch (RetryableException exception) {
        retryable = exception;
      }
      catch (ProviderException exception) {
        Throwable cause = Utils.findCause(exception, ConnectionException.class);

        if (cause != null) {
          if ((cause instanceof AuthenticationException))
          {
            AuthHandler handler = findAuthHandler(this.source);

            if (handler != null) {
              handler.invalidate();
              handler.refresh(CallType.CALL_TABLE_DATA);
            }
          }

          // Unlike execute, a connection failure here restarts the delegate at once, so the next
          // loop pass fetches after a fresh execute.
          restart();

          this.failures += 1;

          if (this.failures >= 2) {
            throw exception;
          }
        }
        else {
          retryable = findRetryable(exception);

          if (retryable == null) {
            throw exception;
          }
        }
      }
      if (retryable != null)
      {
        if (retryable.getRetryAfter() > 0) {
          this.waitTime = retryable.getRetryAfter();
        }

        try
        {
          Thread.sleep(this.waitTime);
        }
        catch (InterruptedException interrupted)
        {
          Thread.currentThread().interrupt();
          throw interrupted;
        }

        recordRetry(retryable);
        // After waiting, the delegate is executed again so the next fetchRows call starts from a
        // new request.
        restart();
      }
    }

    if (succeeded) {
      this.errors.clear();
    }

    return rows;
  }

  public List<RetryableException> getErrors() {
    return this.errors;
  }

  // Gives up after two connection failures or once the retry limit is reached.
  private boolean isExhausted() {
    if (this.failures >= 2) {
      return true;
    }

    if (this.retries >= this.maxRetries) {
      return true;
    }

    return false;
  }

  private void recordRetry(RetryableException retryable)
  {
    this.retries += 1;

    if (retryable.getRetryAfter() < 0) {
      this.waitTime *= 2;
    }

    this.errors.add(retryable);

    if ((this.source instanceof ProviderConnection))
      ((ProviderConnection)this.source).log(2, LogCategory.REQUESTS, Messages.format("Retrying the request attempt number [{0}] after finding error: {1}", Integer.valueOf(this.retries), Utils.describe(retryable)));
  }

  public static int getRetryWaitTime(PropertySource source)
  {
    int configured = 0;
    try
    {
      configured = Utils.toInt(source.getProperty("RetryWaitTime"), -1);
    }
    catch (ProviderException exception)
    {
      configured = -1;
    }

    // The order is the RetryWaitTime property, then the global default, then 2000 ms. A property
    // read as -1, or one whose read throws, falls through.
    if (configured > -1)
      return configured;
    if (Settings.defaults.getInt(SettingKey.RetryWaitTime) > -1) {
      return Settings.defaults.getInt(SettingKey.RetryWaitTime);
    }

    return 2000;
  }

  public static int getMaxRetries(PropertySource source)
  {
    int configured = 0;
    try
    {
      configured = Utils.toInt(source.getProperty("MaximumRequestRetries"), -1);
    }
    catch (ProviderException exception)
    {
      configured = -1;
    }

    int result;
    if (configured > -1)
      result = configured;
    else if (Settings.defaults.getInt(SettingKey.MaximumRequestRetries) > -1) {
      result = Settings.defaults.getInt(SettingKey.MaximumRequestRetries);
    }
    else {
      result = 4;
    }

    // Zero or negative limits become 1 so the loop runs at least once. With MaximumRequestRetries
    // 0, for example, retries starts at 0, which is below 1.
    if (result <= 0) {
      result = 1;
    }

    return result;
  }

  private RetryableException findRetryable(ProviderException exception)
  {
    // The search starts at the exception's cause, so the exception itself is not tested; the first
    // RetryableException down the chain wins.
    for (Throwable cause = exception.getCause(); 
      cause != null; cause = cause.getCause()) {
      if ((cause instanceof RetryableException)) {
        return (RetryableException)cause;
      }
    }
    return null;
  }

  private AuthHandler findAuthHandler(PropertySource source) throws Exception {
    if (!(source instanceof ProviderConnection)) {
      return null;
    }

    // Walks the connection's handler chain and returns the first AuthHandler; a source that is not
    // a ProviderConnection has none.
    for (ConnectionHandler handler = ((ProviderConnection)source).getFirstHandler(); 
      handler != null; handler = handler.getNext()) {
      if ((handler instanceof AuthHandler)) {
        return (AuthHandler)handler;
      }
    }
    return null;
  }
}
