/*
 * Wraps one image as clipboard content offered in the image flavor only; getTransferData hands
 * back the image it was built with, but only after isDataFlavorSupported accepts the requested
 * flavor.
 */
package com.ti.eps.ngiexamcalc.utils;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries an image to the clipboard in the image flavor.
 */
public class TransferableImage implements Transferable {

	private final Image image;

	public TransferableImage(Image image) {
		this.image = image;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		// Any other flavor, and null, fails the equals check, so the request is refused with
		// UnsupportedFlavorException.
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return image;
	}

	public DataFlavor[] getTransferDataFlavors() {
		// A new array on each call, so a caller that changes it can't change what later callers
		// see.
		return new DataFlavor[] { DataFlavor.imageFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}
}
