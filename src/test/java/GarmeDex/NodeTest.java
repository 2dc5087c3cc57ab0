/*
 * Builds a small weighted tree by hand and checks that assignDepths writes each leaf's depth at
 * the index given as its second constructor argument.
 */
package GarmeDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class NodeTest {
  @Test
  public void assignsEachLeafItsDepth() {
    // Weights 5, 1, 1, 2: merge 1+1, then 2+2, then 4+5
    Node[] leaves = { new Node(5, 0), new Node(1, 1), new Node(1, 2), new Node(2, 3) };
    Node pair = new Node(leaves[1], leaves[2]);
    Node four = new Node(leaves[3], pair);
    Node root = new Node(leaves[0], four);
    assertEquals(9, root.weight);

    byte[] depths = new byte[4];
    root.assignDepths(depths, 0);
    // The weight-5 leaf hangs directly off the root, and the two weight-1 leaves sit two levels
    // lower.
    assertArrayEquals(new byte[] { 1, 3, 3, 2 }, depths);
  }
}
