/*
 * Measures the convergence order of numerical differentiators. At each of four step sizes, halving
 * each time, diffCommon sums the absolute error of the derivative of sin(x) against cos(x) over
 * 100 points. convergence then fits the slope of log error against log step, since an error near
 * C·h^p gives a slope of p. The test fails unless that slope lies within 0.025 of the expected
 * order.
 */
package ccs.junit;

import ccs.math.AFunction;
import ccs.math.AFunctionClass;
import ccs.math.Differentiator;
import ccs.math.Discrete;
import ccs.math.Vector1D;
import ccs.math.dif.RichardsonIterDifferentiator;
import ccs.math.dif.SimpleDifferentiator;
import ccs.math.util.LinearFit;

import junit.framework.Assert;
import junit.framework.TestCase;

public class MathDiffTest extends TestCase {
  public MathDiffTest(String name)
  {
    super(name);
  }

  public void testSimpleDifferentiator()
  {
    // Steps run 0.1, 0.05, 0.025, 0.0125, and the fitted slope must fall strictly between 1.975
    // and 2.025.
    diffCommon("Simple(Center Differential method)",
	       0.1,
	       new SimpleDifferentiator(),
	       2.0);
  }

  public void testRichardsonDifferentiator()
  {
    // Steps run 1.0, 0.5, 0.25, 0.125, and the slope must fall strictly between 5.975 and 6.025.
    diffCommon("RichardsonIter(Richardson Iterator method)",
	       1.0,
	       new RichardsonIterDifferentiator(0.1,2),
	       6.0);
  }

  /**
   * 刻み幅を半分ずつにしながら誤差を測り、収束の次数がorderに近いか調べる
   */
  private void diffCommon(String name, double firstH, Differentiator dif,
			  double order)
  {
    AFunction func = AFunctionClass.getFunction("sin(x)");
    AFunction ans = AFunctionClass.getFunction("cos(x)");
    double h = firstH;
    int num = 4;
    double dh[] = new double[num];
    double results[] = new double[num];
    for(int i = 0; i < num; i++) {
      if( dif instanceof Discrete ) {
	((Discrete)dif).setDiscreteSize(h);
      } else {
	Assert.fail("Differentiator is not Discrete object!");
      }
      dh[i] = h;
      double result = 0.0;
      Vector1D pos = new Vector1D();
      double dx = 0.01;
      for(int j = 0; j < 100; j++) {
	// Samples x = 0, 0.01, …, 0.99 and sums the absolute differences from the exact derivative.
	result += Math.abs(dif.point(pos, 0).operate(func) - ans.f(pos.x));
	pos.x += dx;
      }
      results[i] = result;
      h /= 2.0;
    }
    double conv = convergence(dh, results);
    Assert.assertTrue(name+":"+conv,
		      near(conv, order, 0.05));
  }

  private boolean near(double target, double answer, double width)
  {
    // The width is the whole band, half on each side, so an answer of 2 with width 0.05 accepts
    // only values from 1.975 to 2.025, ends excluded.
    return target > (answer - width/2.0)
	&& target < (answer + width/2.0);
  }

  /**
   * log(h)とlog(誤差)の直線の傾きを返す
   */
  private double convergence(double[] hs, double[] results)
  {
    // The arrays are overwritten in place with their logarithms; an error sum of zero would give
    // negative infinity.
    for(int i = 0; i < hs.length; i++) {
      hs[i] = Math.log(hs[i]);
      results[i] = Math.log(results[i]);
    }
    LinearFit fit = new LinearFit(hs, results);
    return fit.getA();
  }
}
