/*
 * Feeds listing callbacks to a RemoteListHandler for a client rooted at /feeds/ and checks what
 * reaches the ListListener. The root itself is skipped. Paths become relative to the root with any
 * trailing slash dropped, and directories keep their flag and time. The handler stays active only
 * until its target client is cancelled.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class RemoteListHandlerTest {
  @Test
  public void entriesAreReportedRelativeToTheRoot() {
    RemoteListHandler<ClientRequest, ClientOptions, ClientState> handler =
        new RemoteListHandler<ClientRequest, ClientOptions, ClientState>(new Session("s")) { };
    Client<ClientRequest, ClientOptions, ClientState> client = new Client<ClientRequest, ClientOptions, ClientState>("/feeds/");
    handler.setTarget(client);
    ListListener listener = new ListListener();
    handler.setListener(listener);

    handler.onEntry("feeds", "/feeds/", "t0", 0L, "o", "g", "rw", "", "", true, false);
    handler.onEntry("a.xml", "/feeds/a.xml", "t1", 42L, "o", "g", "rw", "", "", false, false);
    handler.onEntry("old", "/feeds/old/", "t2", 0L, "o", "g", "rw", "", "", true, false);
    handler.onPath("b.xml", "/feeds/sub/b.xml");
    handler.onPath("feeds", "/feeds/");
    handler.onDirectory("tmp", "t3", "o", "rwx");

    List<ListListener.Entry> entries = listener.getEntries();
    // Six callbacks give four entries, since both reports of the root /feeds/ are dropped.
    assertEquals(4, entries.size());
    assertEquals("a.xml", entries.get(0).path);
    assertFalse(entries.get(0).directory);
    assertEquals(42L, entries.get(0).size);
    // The trailing slash of /feeds/old/ is dropped, and the directory flag is kept.
    assertEquals("old", entries.get(1).path);
    assertTrue(entries.get(1).directory);
    assertEquals("sub/b.xml", entries.get(2).path);
    assertEquals("tmp", entries.get(3).path);
    assertTrue(entries.get(3).directory);
    assertEquals("t3", entries.get(3).time);

    assertTrue(handler.isActive());
    client.cancel();
    assertFalse(handler.isActive());
  }
}
