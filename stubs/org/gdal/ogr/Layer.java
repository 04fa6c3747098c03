// Stand-in for GDAL's org.gdal.ogr.Layer: the records of a shapefile, read from its .shp and .dbf.
package org.gdal.ogr;

import org.gdal.gdal.gdal;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final FeatureDefn defn;
    private final List<Feature> features;
    private int next;

    private Layer(FeatureDefn defn, List<Feature> features) {
        this.defn = defn;
        this.features = features;
    }

    public void ResetReading() {
        next = 0;
    }

    public FeatureDefn GetLayerDefn() {
        return defn;
    }

    public long GetFeatureCount(int force) {
        return features.size();
    }

    /**
     * Null after the last record.
     */
    public Feature GetNextFeature() {
        return next < features.size() ? features.get(next++) : null;
    }

    /**
     * Pairs the i-th shape of the .shp with the i-th record of the .dbf (when there is one);
     * records marked deleted are left out.
     */
    static Layer read(String shpPath) throws IOException {
        String encoding = gdal.GetConfigOption("SHAPE_ENCODING", null);
        // Without SHAPE_ENCODING this stub always decodes as ISO-8859-1 and ignores the .cpg file
        // and the .dbf language byte, which GDAL reads to recode attribute text to UTF-8.
        Charset charset = Charset.forName(encoding == null || encoding.isEmpty() ? "ISO-8859-1" : encoding);
        List<Geometry> shapes = readShapes(readAll(new File(shpPath)));

        String base = shpPath.substring(0, shpPath.length() - 4);
        File dbf = new File(base + ".dbf");
        if (!dbf.isFile()) {
            dbf = new File(base + ".DBF");
        }
        List<FieldDefn> fields = new ArrayList<>();
        List<Feature> features = new ArrayList<>();
        if (dbf.isFile()) {
            ByteBuffer b = ByteBuffer.wrap(readAll(dbf)).order(ByteOrder.LITTLE_ENDIAN);
            int count = b.getInt(4);
            int headerLength = b.getShort(8) & 0xffff;
            int recordLength = b.getShort(10) & 0xffff;
            List<Integer> widths = new ArrayList<>();
            for (int off = 32; off + 32 <= headerLength && b.get(off) != 0x0D; off += 32) {
                int nameLength = 0;
                while (nameLength < 11 && b.get(off + nameLength) != 0) {
                    nameLength++;
                }
                String name = new String(b.array(), off, nameLength, charset);
                char kind = (char) b.get(off + 11);
                int width = b.get(off + 16) & 0xff;
                int precision = b.get(off + 17) & 0xff;
                fields.add(new FieldDefn(name, fieldType(kind, width, precision), width, precision));
                widths.add(width);
            }
            for (int i = 0; i < count; i++) {
                int off = headerLength + i * recordLength;
                if (b.get(off) == '*') {
                    continue;
                }
                String[] values = new String[widths.size()];
                int at = off + 1;
                for (int j = 0; j < values.length; j++) {
                    values[j] = new String(b.array(), at, widths.get(j), charset).trim();
                    at += widths.get(j);
                }
                features.add(new Feature(i, values, i < shapes.size() ? shapes.get(i) : null));
            }
        } else {
            for (int i = 0; i < shapes.size(); i++) {
                features.add(new Feature(i, new String[0], shapes.get(i)));
            }
        }
        return new Layer(new FeatureDefn(fields), features);
    }

    private static int fieldType(char kind, int width, int precision) {
        switch (kind) {
            case 'N':
                // Numeric columns of width 10 to 18 without decimals become Real (2) in this stub,
                // whereas GDAL's shapefile driver makes them Integer64 (12) and only width 19 and
                // up Real.
                return precision == 0 && width < 10 ? 0 : 2;
            case 'F':
                return 2;
            case 'D':
                return 9;
            default:
                return 4;
        }
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }

    /**
     * Main file: 100-byte header (big-endian file length in 16-bit words at 24), then records of
     * an 8-byte big-endian header (number, content length in words) and little-endian content.
     */
    private static List<Geometry> readShapes(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes);
        int end = Math.min(b.order(ByteOrder.BIG_ENDIAN).getInt(24) * 2, bytes.length);
        List<Geometry> shapes = new ArrayList<>();
        int off = 100;
        while (off + 8 <= end) {
            int contentLength = b.order(ByteOrder.BIG_ENDIAN).getInt(off + 4) * 2;
            shapes.add(readShape(b.order(ByteOrder.LITTLE_ENDIAN), off + 8));
            off += 8 + contentLength;
        }
        return shapes;
    }

    private static Geometry readShape(ByteBuffer b, int off) {
        int shapeType = b.getInt(off);
        switch (shapeType) {
            case 1:
            case 11:
            case 21: {
                String point = coordinate(b.getDouble(off + 4), b.getDouble(off + 12),
                        shapeType == 11 ? (Double) b.getDouble(off + 20) : null);
                // Point Z (11) gets type 1 in this stub, while GDAL reports it with the 2.5D flag
                // (wkbPoint25D, 0x80000001) and M shapes as measured types such as 2001; the same
                // holds for the Z and M cases below.
                return new Geometry(1, "<Point><coordinates>" + point + "</coordinates></Point>");
            }
            case 8:
            case 18:
            case 28: {
                int numPoints = b.getInt(off + 36);
                List<String> points = readPoints(b, off + 40, 0, numPoints,
                        shapeType == 18 ? off + 40 + 16 * numPoints + 16 : -1);
                StringBuilder kml = new StringBuilder("<MultiGeometry>");
                for (String point : points) {
                    kml.append("<Point><coordinates>").append(point).append("</coordinates></Point>");
                }
                return new Geometry(4, kml.append("</MultiGeometry>").toString());
            }
            case 3:
            case 13:
            case 23:
            case 5:
            case 15:
            case 25:
                return readParts(b, off, shapeType);
            // GDAL reads multipatch shapes into a geometry, where this stub gives null.
            default:
                // Null shape (0) and multipatch (31): no geometry.
                return null;
        }
    }

    /**
     * Polyline: one part is a line (2), more a multi-line (5). Polygon: clockwise rings are outer
     * rings and each counter-clockwise ring is a hole of the outer ring before it; one outer ring
     * is a polygon (3), more a multi-polygon (6).
     */
    private static Geometry readParts(ByteBuffer b, int off, int shapeType) {
        int numParts = b.getInt(off + 36);
        int numPoints = b.getInt(off + 40);
        int pointsOff = off + 44 + 4 * numParts;
        boolean hasZ = shapeType == 13 || shapeType == 15;
        int zOff = hasZ ? pointsOff + 16 * numPoints + 16 : -1;
        List<String> rings = new ArrayList<>();
        List<Boolean> clockwise = new ArrayList<>();
        for (int p = 0; p < numParts; p++) {
            int from = b.getInt(off + 44 + 4 * p);
            int to = p + 1 < numParts ? b.getInt(off + 44 + 4 * (p + 1)) : numPoints;
            StringBuilder ring = new StringBuilder();
            for (String point : readPoints(b, pointsOff, from, to, zOff)) {
                ring.append(ring.length() == 0 ? "" : " ").append(point);
            }
            rings.add(ring.toString());
            double area = 0;
            for (int i = from; i < to - 1; i++) {
                area += b.getDouble(pointsOff + 16 * i) * b.getDouble(pointsOff + 16 * (i + 1) + 8)
                        - b.getDouble(pointsOff + 16 * (i + 1)) * b.getDouble(pointsOff + 16 * i + 8);
            }
            clockwise.add(area < 0);
        }
        boolean polygon = shapeType == 5 || shapeType == 15 || shapeType == 25;
        if (!polygon) {
            StringBuilder kml = new StringBuilder();
            for (String ring : rings) {
                kml.append("<LineString><coordinates>").append(ring).append("</coordinates></LineString>");
            }
            return rings.size() == 1 ? new Geometry(2, kml.toString())
                    : new Geometry(5, "<MultiGeometry>" + kml + "</MultiGeometry>");
        }
        List<StringBuilder> polygons = new ArrayList<>();
        for (int i = 0; i < rings.size(); i++) {
            String ring = "<LinearRing><coordinates>" + rings.get(i) + "</coordinates></LinearRing>";
            // This stub gives a hole to the last outer ring before it, while GDAL places each hole
            // in the outer ring that contains it, so files whose holes do not follow their own
            // outer ring come out differently.
            if (clockwise.get(i) || polygons.isEmpty()) {
                polygons.add(new StringBuilder("<Polygon><outerBoundaryIs>").append(ring).append("</outerBoundaryIs>"));
            } else {
                polygons.get(polygons.size() - 1).append("<innerBoundaryIs>").append(ring).append("</innerBoundaryIs>");
            }
        }
        StringBuilder kml = new StringBuilder();
        for (StringBuilder one : polygons) {
            kml.append(one).append("</Polygon>");
        }
        return polygons.size() == 1 ? new Geometry(3, kml.toString())
                : new Geometry(6, "<MultiGeometry>" + kml + "</MultiGeometry>");
    }

    /**
     * Points from..to-1 of the x,y array at pointsOff, with z from the array at zOff (-1: none).
     */
    private static List<String> readPoints(ByteBuffer b, int pointsOff, int from, int to, int zOff) {
        List<String> points = new ArrayList<>();
        for (int i = from; i < to; i++) {
            points.add(coordinate(b.getDouble(pointsOff + 16 * i), b.getDouble(pointsOff + 16 * i + 8),
                    zOff < 0 ? null : (Double) b.getDouble(zOff + 8 * i)));
        }
        return points;
    }

    private static String coordinate(double x, double y, Double z) {
        String text = BigDecimal.valueOf(x).toPlainString() + "," + BigDecimal.valueOf(y).toPlainString();
        return z == null ? text : text + "," + BigDecimal.valueOf(z).toPlainString();
    }
}
