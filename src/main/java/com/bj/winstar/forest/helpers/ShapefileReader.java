/*
 * Opens a shapefile with GDAL/OGR in read-only mode and prints the first layer's field definitions
 * and feature count to standard output. It then prints each feature's attribute values and returns
 * the geometries of all features in that layer, in read order. Encoding options are set before the
 * open so names and attributes decode as configured. If the open fails or the layer is missing, it
 * returns an empty list instead of throwing.
 */
package com.bj.winstar.forest.helpers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ShapefileReader {


    public static List<org.gdal.ogr.Geometry> readShapefile(String path) throws UnsupportedEncodingException {
        List<org.gdal.ogr.Geometry> features = new ArrayList();
        // Drivers must be registered before ogr.Open, or no format is recognised and the open
        // fails.
        org.gdal.ogr.ogr.RegisterAll();
        org.gdal.gdal.gdal.GetConfigOption("SHAPE_ENCODING", null);
        org.gdal.gdal.gdal.SetConfigOption("GDAL_FILENAME_IS_UTF8", "YES");
        // GBK applies to attribute text of shapefiles opened after this point, so it has to come
        // before the Open call below.
        org.gdal.gdal.gdal.SetConfigOption("SHAPE_ENCODING", "GBK");

        //读取shapefile
        org.gdal.ogr.DataSource ds = org.gdal.ogr.ogr.Open(path, 0);
        // The 0 passed to Open asks for read-only access; a null result means no driver could open
        // the path.
        if (ds == null) {
            System.out.println("打开文件失败！");
            return features;
        }
        System.out.println("打开文件成功！");

        org.gdal.ogr.Layer layer_n = ds.GetLayer(0);
        if (layer_n == null) {
            System.out.println("获取第0个图层失败！\n");
            // The data source is released before this early return, just as it is at the normal
            // end.
            ds.delete();
            return features;
        }
        org.gdal.ogr.Layer layer = layer_n;
        layer.ResetReading();
        // 获取属性表结构信息
        System.out.println("属性表结构信息：");
        org.gdal.ogr.FeatureDefn defn = layer.GetLayerDefn();
        int fieldCount = defn.GetFieldCount();
        for (int i = 0; i < fieldCount; i++) {
            org.gdal.ogr.FieldDefn fieldDefn = defn.GetFieldDefn(i);
            String line = fieldDefn.GetName() + ": " + fieldDefn.GetFieldTypeName(fieldDefn.GetFieldType()) + "(" + fieldDefn.GetWidth() + "." + fieldDefn.GetPrecision() + ")";
            System.out.println(line);
        }
        // 要素个数
        System.out.println("要素个数 = " + layer.GetFeatureCount(0));
        // 遍历进行显示
        while (true) {
            // The loop ends at the first null feature; each feature is printed, and the list keeps
            // the value of feature.GetGeometryRef(), not the feature itself.
            org.gdal.ogr.Feature feature = layer.GetNextFeature();
            if (null == feature)
                break;
            System.out.println("当前处理第" + feature.GetFID() + "个:");
            System.out.println("属性值：");
            for (int j = 0; j < fieldCount; j++) {
                // The type is read per field from the layer definition, so every feature's values
                // are printed by the same rules.
                int type = defn.GetFieldDefn(j).GetFieldType();
                switch (type) {
                    case 0: // OFTInteger
                        System.out.println(feature.GetFieldAsInteger(j) + "\t");
                        break;
                    case 2: // OFTReal
                        System.out.println(feature.GetFieldAsDouble(j) + "\t");
                        break;
                    case 4: // OFTString
                        System.out.println(feature.GetFieldAsString(j) + "\t");
                        break;
                    case 9: // OFTDate is not printed
                        break;
                    default:
                        System.out.println(feature.GetFieldAsString(j) + "\t");
                        break;
                }
            }
            features.add(feature.GetGeometryRef());

        }
        ds.delete();
        return features;
    }

}
