package com.ti.eps.ngiexamcalc.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads and writes the disabled keys configuration: a <code>disabledKeys</code> document holding
 * one <code>key</code> element per disabled key identifier, as TI30Keys and TI4FunctionKeys name
 * them.
 */
public final class DisableKeyXMLParserRE {

	/**
	 * The writer and the reader share these names, so renaming one changes the file format and
	 * files already written stop reading.
	 */
	private static final String ROOT_ELEMENT = "disabledKeys";

	private static final String KEY_ELEMENT = "key";

	private DisableKeyXMLParserRE() {
		// static methods only
	}

	/**
	 * Writes the key identifiers to the file at path, replacing it.
	 * @param keys the identifiers of the disabled keys.
	 * @param path the file to write.
	 * @throws IOException if the file cannot be written.
	 */
	public static void keyListToXML(List<String> keys, String path) throws IOException {
		// The stream is opened before the document is built, so an existing file is already
		// emptied if building or writing then fails. keys must not be null.
		try (OutputStream out = new FileOutputStream(path)) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement(ROOT_ELEMENT);
			doc.appendChild(root);
			// An empty list writes a root with no key elements, which reads back as an empty list.
			for (String key : keys) {
				Element keyElement = doc.createElement(KEY_ELEMENT);
				keyElement.setTextContent(key);
				root.appendChild(keyElement);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Indenting only adds whitespace between elements, and the reader trims each key's
			// text, so it does not change what is read back.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		} catch (ParserConfigurationException | TransformerException e) {
			// Configuration and transform failures become IOException with the cause kept, so
			// callers handle only the declared exception.
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the disabled key identifiers from a file.
	 * @param path the file to read.
	 * @return the identifiers in document order.
	 * @throws SAXException if the file is not well formed XML.
	 * @throws IOException if the file cannot be read; a missing file gives FileNotFoundException.
	 */
	public static List<String> xmlToDisableKeyListAdv(String path) throws SAXException, IOException {
		try (InputStream in = new FileInputStream(path)) {
			return parse(in);
		}
	}

	/**
	 * Reads the disabled key identifiers from a URL.
	 * @param url the location of the file.
	 * @return the identifiers in document order.
	 * @throws SAXException if the file is not well formed XML.
	 * @throws IOException if the URL cannot be read.
	 */
	public static List<String> xmlToDisableKeyListAdv(URL url) throws SAXException, IOException {
		try (InputStream in = url.openStream()) {
			return parse(in);
		}
	}

	/**
	 * Collects every key element in document order at any depth. The root element's name is not
	 * checked. The caller opens and closes the stream.
	 */
	private static List<String> parse(InputStream in) throws SAXException, IOException {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException e) {
			// Wrapped the same way as in keyListToXML, so only SAXException and IOException leave
			// this method.
			throw new IOException(e.getMessage(), e);
		}
		List<String> keys = new ArrayList<String>();
		NodeList keyElements = doc.getElementsByTagName(KEY_ELEMENT);
		for (int i = 0; i < keyElements.getLength(); i++) {
			// Surrounding whitespace is dropped, so a key written with leading or trailing spaces
			// reads back without them. An empty key element gives "".
			keys.add(keyElements.item(i).getTextContent().trim());
		}
		return keys;
	}
}
