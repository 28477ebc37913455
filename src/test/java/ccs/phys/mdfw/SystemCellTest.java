/*
 * Checks the system cell's geometry: wrapping positions into a periodic box, binning particles
 * into sub-cells, overlap search and nearest-image distances, with a rigid box for contrast. The
 * second test enumerates close pairs twice, once through iteratePair and once per particle through
 * the pair collection, and compares both with a brute-force distance table.
 */
package ccs.phys.mdfw;

import static org.junit.Assert.*;

import ccs.math.MathVector;
import ccs.math.Vector2D;
import ccs.phys.mdfw.plane.Particle2D;
import ccs.phys.mdfw.plane.RigidCell2D;
import ccs.phys.mdfw.plane.SystemCell2D;

import org.junit.Test;

public class SystemCellTest {

    /**
     * Builds a particle at (x, y) with zero velocity.
     */
    static Particle disk(double x, double y) {
        return new Particle2D(new Vector2D(x, y), new Vector2D(), 1, 1);
    }

    static int count(SubCell c) {
        // A one-element array lets the anonymous iterator count, since it can only capture final
        // locals.
        final int[] n = new int[1];
        c.execIteration(new ParticleIterator() {
            public void iterate(Particle p) {
                n[0]++;
            }
        });
        return n[0];
    }

    /** periodic: wrapped on adding, overlap and distance through the boundary; rigid: not. */
    @Test
    public void boundariesAndBinning() {
        // A 6 by 6 periodic cell cut into 3 by 3 sub-cells of width 2; the index is column plus 3
        // times row, as the asserts below bear out.
        SystemCell cell = SystemCell2D.getSystemCell(6, 3);
        Particle p = disk(6.2, -0.1);
        cell.addParticle(p);
        // 6.2 wraps to 0.2 and -0.1 to 5.9.
        assertEquals(0.2, p.getPos().v(0), 1e-12);
        assertEquals(5.9, p.getPos().v(1), 1e-12);
        // (0.2, 5.9) lies in column 0, row 2, so sub-cell 0 + 3*2 = 6.
        assertSame(cell.getSubCells()[6], cell.getSubCells()[p.getSubIndex()]);
        // Through the boundary (5.8, 0.3) is 0.4 away in each axis, sqrt(0.32) about 0.57, so it
        // overlaps p.
        assertSame(p, cell.overlap(disk(5.8, 0.3)));
        assertNull(cell.overlap(disk(3, 3)));
        assertEquals(Math.sqrt(0.16 + 0.16), cell.getNearestLength(p.getPos(), new Vector2D(5.8, 0.3)), 1e-12);
        Particle q = disk(3, 3);
        cell.addParticle(q);
        assertSame(q, cell.getParticles()[1]);
        assertEquals(1, q.getParticleIndex());

        q.getPos().v(0, 6.5); // moved out through the right wall
        // Refreshing wraps 6.5 to 0.5 and moves q from sub-cell 4 (column 1, row 1) to sub-cell 3
        // (column 0, row 1).
        cell.refreshParticles();
        assertEquals(0.5, q.getPos().v(0), 1e-12);
        assertEquals(3, q.getSubIndex());
        assertEquals(0, count(cell.getSubCells()[4]));
        assertEquals(1, count(cell.getSubCells()[3]));
        assertEquals(1, count(cell.getSubCells()[6]));

        SystemCell rigid = RigidCell2D.getRigidCell(6, 3);
        rigid.addParticle(disk(0.2, 5.9));
        // Without wrapping the same two positions lie almost a box apart, so no overlap.
        assertNull(rigid.overlap(disk(5.8, 0.3)));
    }

    /** each pair closer than the sub-cell width is visited once, at its nearest image. */
    @Test
    public void pairsOnceAtTheirImage() {
        // A periodic 4-wide cell with 2 sub-cells per side and a rigid 6-wide cell with 3; both
        // give a sub-cell width of 2.
        SystemCell[] cells = { SystemCell2D.getSystemCell(4, 2), RigidCell2D.getRigidCell(6, 3) };
        for (int c = 0; c < cells.length; c++) {
            final SystemCell cell = cells[c];
            final boolean periodic = c == 0;
            final double width = cell.getSize().v(0) / (c == 0 ? 2 : 3);
            // 30 random disks with no overlap check, so each run sees different pairs.
            for (int i = 0; i < 30; i++) {
                double l = cell.getSize().v(0);
                cell.addParticle(disk(Math.random() * l, Math.random() * l));
            }
            final Particle[] ps = cell.getParticles();
            final int[][] seen = new int[ps.length][ps.length];
            cell.iteratePair(new PairParticleIterator() {
                public void interact(Particle p1, Particle p2, MathVector off) {
                    // The passed offset shifts p2 to the image used for this pair.
                    double d = p1.getPos().getCopy().subs(p2.getPos()).subs(off).getLength();
                    // Pairs farther apart than the width may be visited too; they are not counted.
                    if (d >= width) return;
                    if (periodic) assertEquals(cell.getNearestLength(p1.getPos(), p2.getPos()), d, 1e-12);
                    // Both orders are counted, so a pair visited twice shows up as 2 in either
                    // cell.
                    seen[p1.getParticleIndex()][p2.getParticleIndex()]++;
                    seen[p2.getParticleIndex()][p1.getParticleIndex()]++;
                }
            });
            for (int i = 0; i < ps.length; i++) {
                final int[] partners = new int[ps.length];
                // The per-particle iteration must list each close partner of ps[i] exactly once.
                cell.getPairParticleCollection().iterate(ps[i], new PairParticleIterator() {
                    public void interact(Particle p1, Particle p2, MathVector off) {
                        if (p1.getPos().getCopy().subs(p2.getPos()).subs(off).getLength() < width)
                            partners[p2.getParticleIndex()]++;
                    }
                });
                for (int j = 0; j < ps.length; j++) {
                    double d = periodic ? cell.getNearestLength(ps[i].getPos(), ps[j].getPos())
                            : ps[i].getPos().getCopy().subs(ps[j].getPos()).getLength();
                    // Expected: 1 for each distinct pair closer than the width, 0 otherwise, the
                    // diagonal included.
                    int expected = i != j && d < width ? 1 : 0;
                    assertEquals(i + "," + j, expected, seen[i][j]);
                    assertEquals(i + "," + j, expected, partners[j]);
                }
            }
        }
    }
}
