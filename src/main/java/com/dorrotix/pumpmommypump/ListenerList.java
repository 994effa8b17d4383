/*
 * Keeps an ordered list of listeners of any type and notifies them through a FireHandler callback,
 * which fireEvent calls once per registered entry in registration order. Duplicates are kept,
 * remove drops the first match, and getListenerList returns the live list.
 */
package com.dorrotix.pumpmommypump;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ListenerList<L> {

    private List<L> listenerList = new ArrayList<L>();

    public void add(L listener) {
        listenerList.add(listener);
    }

    public void fireEvent(FireHandler<L> fireHandler) {
        // iterate over a copy so listeners may add or remove themselves while being notified
        List<L> tempList = new ArrayList<L>(listenerList);

        Iterator<L> it = tempList.iterator();
        while (it.hasNext()) {
            fireHandler.fireEvent(it.next());
        }
    }

    public interface FireHandler<L> {
        public void fireEvent(L listener);
    }

    public List<L> getListenerList() {
        return listenerList;
    }

    public void remove(L listener) {
        listenerList.remove(listener);
    }
}
