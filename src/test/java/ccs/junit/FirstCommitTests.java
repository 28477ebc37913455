package ccs.junit;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** runs the first commit's own tests, which live in the main sources */
@RunWith(Suite.class)
@Suite.SuiteClasses({ BTreeTest.class, LinkListTest.class, MathDiffTest.class })
public class FirstCommitTests {
}
