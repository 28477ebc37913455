package ccs.util;

/**
 * Comparable object ordered by getValue().
 */
public abstract class ComparableClass implements Comparable {

    /**
     * @return the sort key
     */
    public abstract double getValue();

    /**
     * @return true if this is greater than object
     */
    public boolean greaterThan(Comparable object) {
        return getValue() > ((ComparableClass) object).getValue();
    }

    public boolean equals(Comparable object) {
        return getValue() == ((ComparableClass) object).getValue();
    }

}
