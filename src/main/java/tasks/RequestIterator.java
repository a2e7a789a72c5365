/*
 * Wraps a string iterator and yields only names that do not both start and end with an underscore.
 * hasNext looks ahead by calling next and parks the result in aux, which the following next call
 * hands back first. remove does nothing.
 */
package tasks;

import java.util.Iterator;
import java.util.NoSuchElementException;

class RequestIterator implements Iterator<String> {

    private String aux = null;

    private Iterator<String> iterAux = null;

    public RequestIterator(Iterator<String> iterator) {
        this.iterAux = iterator;
    }

    public boolean hasNext() {
        if (aux != null)
            return true;
        else if (!iterAux.hasNext())
            return false;
        else
            try {
                // If the source runs out while skipping underscore names, next throws
                // NoSuchElementException and hasNext reports false instead.
                aux = next();
                return (true);
            } catch (NoSuchElementException e) {
                return (false);
            }
    }

    public String next() {
        if (aux != null) {
            String temp = aux;
            aux = null;
            return (temp);
        }

        // Skip names of the form _xxx_
        boolean isToReturn = false;
        String name;
        do {
            name = iterAux.next();
            isToReturn = true;
            if (name.matches("^_.*_$"))
                isToReturn = false;
        } while (!isToReturn);
        return (name);
    }

    public void remove() {
    }
}
