/*
 * Binary tree node where a null left child marks a leaf carrying a weight and index. Inner nodes
 * take both children, sum their weights and use index -1. assignDepths writes each leaf's depth
 * into an array at that leaf's index, cast to a byte.
 */
package GarmeDex;

class Node
{
  public int weight;
  public int index;
  public Node left;
  public Node right;

  public Node(int weight, int index)
  {
    this.weight = weight;
    this.index = index;
    this.left = null;
    this.right = null;
  }

  public Node(Node left, Node right) {
    this.left = left;
    this.right = right;
    this.weight = (left.weight + right.weight);
    this.index = -1;
  }

  // Stores the depth of every leaf at the leaf's index.
  public void assignDepths(byte[] depths, int depth) {
    if (this.left == null) {
      depths[this.index] = (byte)depth;
    } else {
      this.left.assignDepths(depths, depth + 1);
      this.right.assignDepths(depths, depth + 1);
    }
  }
}
