package com.ti.eps.ngiexamcalc.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>TIActionSource</code> represents a component that manages
 * <code>ActionListeners</code> and notifies them when an action should take
 * place.
 */
public class TIActionSource {

	/**
	 * The list of <code>ActionListeners</code> attached to this action source.
	 */
	private List<ActionListener> actionListeners;

	/**
	 * Creates a new action source with no listener attached.
	 */
	public TIActionSource() {
		super();
		actionListeners = new ArrayList<ActionListener>();
	}

	/**
	 * Adds a new action listener to those who are listening for an action to
	 * occur.
	 * 
	 * @param listener
	 *            the action listener to be added to the managed listeners list.
	 * @see #removeActionListener(java.awt.event.ActionListener)
	 */
	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	/**
	 * Removes an action listener from those who are listening for an action to
	 * occur.
	 * 
	 * @param listener
	 *            the action listener to be removed from the managed listeners
	 *            list.
	 * @see #addActionListener(java.awt.event.ActionListener)
	 */
	public void removeActionListener(ActionListener listener) {
		// Removes only the first equal entry. Since add accepts duplicates, a listener added twice
		// is called twice until it is removed twice.
		actionListeners.remove(listener);
	}

	/**
	 * Removes all the listeners attached to this action source
	 * 
	 * @see #removeActionListener(ActionListener)
	 */
	public void removeAllActionListeners() {
		actionListeners.clear();
	}

	/**
	 * Sends an <code>ActionEvent</code> to the listeners attached to this
	 * action source, unless its source is a consumed <code>KeyEvent</code>.
	 * 
	 * @param event
	 *            the action event to be fired.
	 */
	public void fireActionPerformed(ActionEvent event) {

		Iterator<ActionListener> listenerIterator = actionListeners.iterator();
		Object nextListener;
		ActionListener actionListener;

		// A consumed KeyEvent source stops delivery to every listener, not just to some of them.
		Object actionSource = event.getSource();
		// If the key event was consumed, return
		if (actionSource instanceof KeyEvent) {
			KeyEvent e = (KeyEvent) actionSource;

			if (e.isConsumed()) {
				return;
			}
		}

		// Iterates the live list. A listener that adds or removes listeners during delivery makes
		// the iterator throw ConcurrentModificationException.
		while (listenerIterator.hasNext()) {
			nextListener = listenerIterator.next();
			if (nextListener instanceof ActionListener) {
				actionListener = (ActionListener) nextListener;
				actionListener.actionPerformed(event);
			}
		}

	}

}
