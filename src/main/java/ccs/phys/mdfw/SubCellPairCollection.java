package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.io.Serializable;

/**
 * Pairs found by the link-cell method: a particle and the particles of
 * the proxies of its sub-cell. The sub-cell width must not be less than the cutoff.
 */
public class SubCellPairCollection implements PairParticleCollection, Serializable {
    private SystemCell cell;

    public SubCellPairCollection() {
    }//--SubCellPairCollection

    public void init(SystemCell cell) {
        this.cell = cell;
    }//--init

    /**
     * visits each pair once: (x, y) only when x's index is less than y's.
     */
    public void iterate(PairParticleIterator ppi) {
        CellIterator it = new CellIterator(ppi);
        SubCell[] subs = cell.getSubCells();
        for (int i = 0; i < subs.length; i++) {
            it.proxies = subs[i].getSubCellProxies();
            subs[i].execIteration(it);
        }//--for
    }//--iterate

    public void iterate(Particle p, PairParticleIterator ppi) {
        PartnerIterator it = new PartnerIterator(ppi, false);
        it.p1 = p;
        SubCellProxy[] proxies = cell.getSubCells()[p.getSubIndex()].getSubCellProxies();
        for (int i = 0; i < proxies.length; i++) {
            it.offset = proxies[i].getOffset();
            proxies[i].execIteration(it);
        }//--for
    }//--iterate

    public PairParticleCollection getCopy() {
        return new SubCellPairCollection();
    }//--getCopy

    private static class CellIterator implements ParticleIterator {
        private SubCellProxy[] proxies;
        private PartnerIterator partner;

        CellIterator(PairParticleIterator ppi) {
            partner = new PartnerIterator(ppi, true);
        }

        public void iterate(Particle p) {
            partner.p1 = p;
            for (int i = 0; i < proxies.length; i++) {
                partner.offset = proxies[i].getOffset();
                proxies[i].execIteration(partner);
            }//--for
        }//--iterate
    }//--CellIterator

    private static class PartnerIterator implements ParticleIterator {
        private PairParticleIterator ppi;
        private boolean ordered;
        private Particle p1;
        private MathVector offset;

        PartnerIterator(PairParticleIterator ppi, boolean ordered) {
            this.ppi = ppi;
            this.ordered = ordered;
        }

        public void iterate(Particle p2) {
            if (ordered ? p1.getParticleIndex() < p2.getParticleIndex() : p1 != p2)
                ppi.interact(p1, p2, offset);
        }//--iterate
    }//--PartnerIterator
}//--SubCellPairCollection
