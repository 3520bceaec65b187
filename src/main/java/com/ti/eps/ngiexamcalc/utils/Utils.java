package com.ti.eps.ngiexamcalc.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <b>Utilities</b> class with static methods.
 */
public final class Utils {

	private Utils() {
		// no object
	}

	/**
	 * Finds the Element within a <code>g</code> container that defines the
	 * button envelop.
	 * 
	 * @param group
	 *            the <code>g</code> container.
	 * @return a <code>path</code> element inside the <code>g</code> container.
	 * @throws IllegalStateException
	 *             in case the <code>group</code> parameter is not a group, or
	 *             this group does not has a path element.
	 */
	public static Element findButtonPath(Element group) {
	  Element path = null;
		String keyId = group.getAttribute("id");

		// getLocalName is null for elements built without namespaces, and such a group is rejected
		// here as well.
		if (!"g".equals(group.getLocalName())) {
			throw new IllegalStateException(keyId + " is not a group <g> element");
		}

		NodeList children = group.getChildNodes();
		// Scans only direct children in document order and returns the first match.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				if (isPathLikeElement((Element) child)) {
					path = (Element) child;
					break;
				}
			}
		}

		if (path == null) {
			throw new IllegalStateException(keyId + " has no <path> element");
		}
		return path;

	}

	/**
	 * Determines whether this element has the same structure as <code>path</code>.
	 * @param e the element to scan.
	 * @return <code>true</code> is the element has the path structure.
	 */
	public static boolean isPathLikeElement(Element e) {
		// A circle element counts as a path, so round keys also yield a shape element.
		String localName = e.getLocalName();
		return "path".equals(localName) || "circle".equals(localName);
	}
}
