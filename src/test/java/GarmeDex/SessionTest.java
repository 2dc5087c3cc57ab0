/*
 * Checks that attach links a Session and a FormSession to a Host, registering each by name in the
 * host's context, and that reset undoes the link.
 */
package GarmeDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class SessionTest {
  @Test
  public void attachRegistersWithTheHostAndResetClears() {
    Host host = new Host("host");
    Session session = new Session("feed");
    FormSession form = new FormSession("form");
    session.setReady(true);
    session.setLocked(true);
    session.attach(host);
    form.attach(host);

    assertSame(session, host.getContext().get("feed"));
    assertSame(form, host.getContext().get("form"));
    assertTrue(session.isAttached());
    assertSame(host, session.owner);
    assertSame(host.buffer, session.ownerBuffer);
    assertSame(host, session.parent);
    // Attaching clears the ready and locked flags that were set before.
    assertFalse(session.ready);
    assertFalse(session.locked);
    // Only the plain session is in host.children; the form gets the host as parent but no child
    // slot.
    assertEquals(1, host.children.size());
    assertSame(session, host.children.get(0));
    assertSame(host, form.parent);

    session.setActive(true);
    session.setError(105, "truncated");
    // reset clears the attachment, the active flag, the owner, the buffer, the last error and the
    // parent together.
    session.reset();
    assertFalse(session.isAttached());
    assertFalse(session.isActive());
    assertNull(session.owner);
    assertNull(session.ownerBuffer);
    assertNull(session.lastError);
    assertNull(session.parent);
  }
}
