/*
 * Holds a sub-cell's particles in a singly linked list threaded through each particle's own next
 * link, with additions at the head. A particle must be removed from one list before it is added to
 * another, because it has only one link.
 */
package ccs.phys.mdfw;

import ccs.math.RealRange;

/**
 * A sub-cell keeping its particles in a linked list (Particle.next).
 */
public abstract class ListedSubCell extends SubCell {
    private Particle head;

    protected ListedSubCell(RealRange range, int index) {
        super(range, index);
    }//--ListedSubCell

    public void addParticle(Particle p) {
        p.setNext(head);
        head = p;
        p.setSubIndex(getIndex());
    }//--addParticle

    public void removeParticle(Particle p) {
        if (head == p) {
            head = (Particle) p.next();
            p.setNext(null);
            return;
        }//--if
        // Walks until it finds p's predecessor; if p is not in the list, nothing changes. Removal
        // does not reset p's sub-index.
        for (Particle q = head; q != null; q = (Particle) q.next()) {
            if (q.next() == p) {
                q.setNext(p.next());
                p.setNext(null);
                return;
            }//--if
        }//--for
    }//--removeParticle

    public void execIteration(ParticleIterator it) {
        Particle q = head;
        while (q != null) {
            // next is read before the callback, so the iterator may remove q or move it to another
            // cell without breaking the walk.
            Particle next = (Particle) q.next();
            it.iterate(q);
            q = next;
        }//--while
    }//--execIteration
}//--ListedSubCell
