/*
 * Keeps elements in first-in, first-out order on a linked list and reports each element's
 * zero-based position.
 */
package com.mimetia.dml.queueup;

import java.util.LinkedList;

public class WaitingQueue{
    
    private LinkedList<WaitingQueueElement> queue;
    
    public WaitingQueue(){
	queue = new LinkedList<WaitingQueueElement>();
    }
    
    public void add(WaitingQueueElement el) {
        queue.add(el);
    }
    
    /**
     * The position comes from equals(), is -1 when the element is absent, and the lookup walks the
     * list.
     */
    public int getPositionInQueue(WaitingQueueElement el){
	return queue.indexOf(el);
    }

    public boolean isEmpty() {
	return queue.isEmpty();
    }

    public WaitingQueueElement poll() {
        return queue.poll();
    }
}
