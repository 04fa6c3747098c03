/*
 * Writes one measurement as a KML file. A dom4j tree holds a Document with a line style, and a
 * Folder whose single Placemark carries a text description of the measurement and a LineString
 * built from its points. The tree is then written, indented, to the given path, replacing any file
 * already there, and that path is returned.
 */
package com.bj.winstar.forest.util;

import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class KmlExporter {
    public static String exportKml(String filePath, Measure measure) throws IOException
    {
        // The list reference is taken before resetMps is called, and every later point read,
        // including the count, uses it.
        List<Measure_point> measurePoints = measure.getMps();
        measure.resetMps();
        Element rootElement = DocumentHelper.createElement("kml");
        Document doc = DocumentHelper.createDocument(rootElement);
        doc.setXMLEncoding("UTF-8");
        rootElement.addAttribute("xmlns", "http://www.opengis.net/kml/2.2");
        rootElement.addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2");

        Element documentElement = rootElement.addElement("Document");
        documentElement.addAttribute("id", "forestSystem");
        // The document name is the measurement start time as "yyyy-MM-dd HH:mm:ss".
        documentElement.addElement("name").addText(DateUtil.formatTimestamp(measure.getM_start_time()));

        Element styleElement = documentElement.addElement("Style");
        styleElement.addAttribute("id", "LineStringStyle");
        Element lineStyle = styleElement.addElement("LineStyle");
        lineStyle.addElement("color").addText("228B22");
        lineStyle.addElement("width").addText("5");

        Element folderElement = documentElement.addElement("Folder");
        folderElement.addAttribute("id", "ForestSystemFolder");
        folderElement.addElement("name").addText("测量数据");

        Element placemarkElement = folderElement.addElement("Placemark");
        placemarkElement.addElement("name").addText("测量轨迹");
        placemarkElement.addElement("styleUrl").addText("#LineStringStyle");

        Element description = placemarkElement.addElement("description");

        description.addElement("div").addText("通过“巡护系统”生成");
        description.addElement("div").addText("上传者：" + measure.getUser().getV_name());
        description.addElement("div").addText( "开始时间：" + DateUtil.formatTimestamp(measure.getM_start_time()));
        description.addElement("div").addText("结束时间：" + DateUtil.formatTimestamp(measure.getM_end_time()));
        // Area and distance are written as their raw numeric text followed by the unit label.
        description.addElement("div").addText("总面积：" + measure.getM_area() + "平方米");
        description.addElement("div").addText("总历程：" + measure.getM_odo() + "米");
        description.addElement("div").addText("轨迹点数：" + measurePoints.size());

        Element stringElement = placemarkElement.addElement("LineString");

        Element coordinate = stringElement.addElement("coordinates");

        // The list must hold at least one point, since the first entry is read unconditionally;
        // points are joined as lon,lat,alt triples separated by spaces, for example
        // "116.3,39.9,50.0 116.4,39.9,51.0".
        StringBuilder cor = new StringBuilder(measurePoints.get(0).getP_lon() + "," + measurePoints.get(0).getP_lat() + "," + measurePoints.get(0).getP_alt());
        for (int i = 1; i < measurePoints.size(); i++) {
            Measure_point point = measurePoints.get(i);
            cor.append(" " + point.getP_lon() + "," + point.getP_lat() + "," + point.getP_alt());
        }
        coordinate.addText(cor.toString());


        File file = new File(filePath);

        // An existing file is deleted and FileWriter creates it again; otherwise the parent
        // directories are made first.
        if (file.exists())
            file.delete();
        else {
            file.getParentFile().mkdirs();
            file.createNewFile();

        }
        FileWriter fileWriter = new FileWriter(file);

        OutputFormat format = new OutputFormat();
        // Output is declared and written as UTF-8, with newlines and indentation for readability.
        format.setEncoding("UTF-8");
        format.setNewlines(true);
        format.setIndent(true);
        XMLWriter xmlwriter = new XMLWriter(fileWriter, format);
        xmlwriter.write(doc);
        xmlwriter.flush();
        xmlwriter.close();
        return filePath;
    }

}
