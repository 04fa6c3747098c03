/*
 * Collects every Placemark in document order at any depth, and for each finds the first Point,
 * LineString or Polygon beneath it. It then reads only the first coordinates element inside that
 * geometry. Tuples become LatLng values with the longitude and latitude swapped into LatLng order,
 * and placemarks without a geometry or coordinates are dropped. Results reach the callback
 * synchronously, on the calling thread.
 */
package com.bj.winstar.forest.helpers;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.models.KMLFileElementBean;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the Placemarks of a KML file, or of the first .kml inside a KMZ, into elements with a
 * name, a geometry type ("Point", "LineString" or "Polygon") and their points. A polygon keeps
 * its outer ring.
 */
public class KmlParser {

    /**
     * Called at most once per parse call, with the full list of elements, which may be empty.
     */
    public interface Callback {
        void onParsed(List<KMLFileElementBean> elements);
    }

    /**
     * A file that cannot be read reports nothing.
     */
    public void parseKml(String path, Callback callback) {
        try {
            callback.onParsed(parse(new SAXReader().read(new File(path))));
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first entry whose name ends in ".kml" is parsed; a KMZ without one never calls
     * back. Zip, I/O and XML errors are thrown to the caller.
     */
    public void parseKmz(String path, Callback callback) throws Exception {
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The match ignores case, so "doc.KML" counts as well.
                if (entry.getName().toLowerCase().endsWith(".kml")) {
                    try (InputStream in = zipFile.getInputStream(entry)) {
                        callback.onParsed(parse(new SAXReader().read(in)));
                    }
                    // Returning here means any later .kml entries are ignored.
                    return;
                }
            }
        }
    }

    private List<KMLFileElementBean> parse(Document document) {
        List<Element> placemarks = new ArrayList<>();
        // collect does not descend into a matched Placemark, so each placemark's own contents are
        // searched separately below.
        collect(document.getRootElement(), "Placemark", placemarks);
        List<KMLFileElementBean> elements = new ArrayList<>();
        for (Element placemark : placemarks) {
            Element geometry = findGeometry(placemark);
            // Placemarks with no Point, LineString or Polygon anywhere beneath them are skipped.
            if (geometry == null) continue;
            List<Element> coordinates = new ArrayList<>();
            collect(geometry, "coordinates", coordinates);
            if (coordinates.isEmpty()) continue;
            KMLFileElementBean element = new KMLFileElementBean();
            // Only a direct child <name> counts; when there is none, the name is "".
            Element name = child(placemark, "name");
            element.setName(name == null ? "" : name.getTextTrim());
            element.setType(geometry.getName());
            // Only the first coordinates element in document order is used; any further coordinate
            // lists under the geometry are ignored.
            element.setLatLngs(toLatLngs(coordinates.get(0).getText()));
            elements.add(element);
        }
        return elements;
    }

    /**
     * Depth-first: each child is tested before the search enters it, so the first supported
     * geometry in document order wins.
     */
    private Element findGeometry(Element element) {
        for (Element child : element.elements()) {
            String name = child.getName();
            if ("Point".equals(name) || "LineString".equals(name) || "Polygon".equals(name)) {
                return child;
            }
            Element found = findGeometry(child);
            if (found != null) return found;
        }
        return null;
    }

    private Element child(Element element, String name) {
        for (Element child : element.elements()) {
            if (name.equals(child.getName())) return child;
        }
        return null;
    }

    /**
     * Stops at each match instead of searching inside it, and adds the matches in document order.
     */
    private void collect(Element element, String name, List<Element> found) {
        for (Element child : element.elements()) {
            if (name.equals(child.getName())) {
                found.add(child);
            } else {
                collect(child, name, found);
            }
        }
    }

    /**
     * KML writes "lon,lat[,alt]" tuples separated by white space.
     */
    private List<LatLng> toLatLngs(String text) {
        List<LatLng> latLngs = new ArrayList<>();
        // Splitting on runs of white space handles newlines and indentation. Empty text gives a
        // single "" tuple, which the length check below skips.
        for (String tuple : text.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            // Tuples with fewer than two comma-separated parts are skipped; a non-numeric part
            // throws NumberFormatException.
            if (parts.length < 2) continue;
            // For example, "116.4,39.9,0" becomes LatLng(39.9, 116.4), and the altitude is
            // dropped.
            latLngs.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
        }
        return latLngs;
    }
}
