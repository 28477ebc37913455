package ccs.util;

/**
  * tree nodes implement this interface
  */
public interface TreeStructure{
/**
  * returns text to be shown in the tree, NON-null
  */
public String getTreeNodeExpression();
/**
  * returns array of TreeNode. If there is no child, return null
  */
public TreeStructure[] getTreeNodes();
}
