/*
 * Keeps Linkable objects in insertion order by chaining them through their own next links; head
 * and tail make appends constant-time, and count is updated by add and remove.
 */
package ccs.util;

import java.util.Enumeration;

/**
 * Singly linked list of Linkable objects.
 */
public class LinkList {

    private Linkable head;

    private Linkable tail;

    private int count = 0;

    /**
     * Appends obj at the tail.
     */
    public void add(Linkable obj) {
        // Clearing obj's link first makes it end the chain whatever it pointed to before.
        obj.setNext(null);
        if (head == null) {
            head = obj;
        }
        else {
            tail.setNext(obj);
        }
        tail = obj;
        count++;
    }

    /**
     * Unlinks obj (by identity) if it is in the list.
     */
    public void remove(Linkable obj) {
        Linkable prev = null;
        for (Linkable pos = head; pos != null; pos = pos.next()) {
            if (pos == obj) {
                if (prev == null) {
                    head = pos.next();
                }
                else {
                    prev.setNext(pos.next());
                }
                // Removing the last element moves tail back to its predecessor; for a sole element
                // both head and tail become null.
                if (tail == pos) {
                    tail = prev;
                }
                count--;
                return;
            }
            prev = pos;
        }
    }

    public Linkable head() {
        return head;
    }

    public int size() {
        return count;
    }

    /**
     * @return the elements in list order
     */
    public Enumeration _elements() {
        return new Enumeration() {
            // Reads the live links, and nextElement past the end throws NullPointerException.
            Linkable pos = head;

            public boolean hasMoreElements() {
                return pos != null;
            }

            public Object nextElement() {
                Linkable ret = pos;
                pos = pos.next();
                return ret;
            }
        };
    }

}
