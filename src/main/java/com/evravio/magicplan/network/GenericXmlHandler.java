/*
 * Collects the text of every element in a SAX-parsed XML document into a map keyed by the
 * element's dotted path. startElement pushes each qualified name on a stack and clears the text
 * buffer, and characters appends text to it. endElement joins the stack into a key, adds the
 * buffered text to that key's list and then pops. Repeated elements at one path gather in document
 * order, and the getters read the map once parsing is done.
 */
package com.evravio.magicplan.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GenericXmlHandler extends DefaultHandler
{
    public HashMap<String, ArrayList<String>> values = new HashMap<String, ArrayList<String>>();
    private String elementValue = null;
    /**
     * Names of the open elements, outermost first; joined with dots, they form the key of the
     * element being closed.
     */
    private Stack<String> callStack = new Stack<String>(); 

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The parser may deliver an element's text in several chunks, so they are appended
        // until endElement records the whole text.
        elementValue = (elementValue == null ? "" : elementValue) + new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        
        // Built before the pop below so the key still includes the closing element, e.g. stack [a,
        // b] gives "a.b".
        String key = getCurrentKey();

        ArrayList<String> valueArray = values.get(key);
        if (valueArray == null)
        {
            valueArray = new ArrayList<String>();
            values.put(key, valueArray);
        }
        // The buffer is reset after each element, so a parent records only text that follows its
        // last child, or null if there is none.
        valueArray.add(elementValue);
        elementValue = null;
        
        callStack.pop();
    }
    
    public String getCurrentKey()
    {
        String key = "";
        // Stack iterates from bottom to top, which puts the outermost element first in the key.
        for (String element : callStack) 
        {
            if (key.length() > 0)
            {
                key += ".";
            }
            key += element;
        }
        return key;
    }
    
    public final String getSingleValueForKey(String key)
    {
        ArrayList<String> valueArray = values.get(key);
        if (valueArray == null)
        {
            return null; 
        }
        
        // Returns the first value recorded at that path.
        return valueArray.get(0);
    }
    
    public final ArrayList<String> getValuesForKey(String key)
    {
        return values.get(key); 
    }
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Drops any text seen between the parent's start and this child.
        elementValue = null;
        callStack.push(qName);
    }
}
