package ccs.util;

/**
  *  link
  * 
  */
public interface Linkable {

    /**
     * @return the next linked element
     */
    public Linkable next();

    /**
     * @param next the element to link to
     */
    public void setNext(Linkable next);

}
