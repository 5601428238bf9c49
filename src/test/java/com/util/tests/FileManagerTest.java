/*
 * Round-trips FileManager's property and Excel helpers. Each test writes under target/, deleting
 * any earlier copy first, then reads the values back. Reading back uses the helper itself and, for
 * the property file, also the plain Properties API. Workbooks are opened with intializeExcelPath,
 * which joins a folder string and a file name.
 */
package com.util.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.Test;

import com.util.GenericMethods;

/**
 * The settings and Excel helpers of GenericMethods.FileManager, on files written under target/.
 */
public class FileManagerTest {

	GenericMethods.FileManager fileManager = new GenericMethods().new FileManager();

	@Test
	public void readDataFromPropertyFileReadsTheShippedSettings() throws Exception {
		// The shipped settings file holds Environment=QA.
		assertEquals(fileManager.readDataFromPropertyFile(GenericMethods.AutoConstant.propertyFile, "Environment"), "QA");
	}

	@Test
	public void writDataInPropertyFileAppendsAndTheLastValueWins() throws Exception {
		File file = new File("target/written.properties");
		file.delete();
		fileManager.writDataInPropertyFile(file.getPath(), "token", "first");
		// Properties.load keeps the last value given for a repeated key, so both reads must see
		// "second".
		fileManager.writDataInPropertyFile(file.getPath(), "token", "second");
		Properties properties = new Properties();
		try (FileInputStream fis = new FileInputStream(file)) {
			properties.load(fis);
		}
		assertEquals(properties.getProperty("token"), "second");
		assertEquals(fileManager.readDataFromPropertyFile(file.getPath(), "token"), "second");
	}

	@Test
	public void readDataFromExcelGivesStringIntegerDoubleDateAndNullForAMissingRow() throws Exception {
		// The epoch instant, compared for equality after the round trip through the cell.
		Date date = new Date(0);
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream fos = new FileOutputStream("target/data.xlsx")) {
			XSSFRow row = workbook.createSheet("Data").createRow(0);
			row.createCell(0).setCellValue("user");
			row.createCell(1).setCellValue(3.0);
			row.createCell(2).setCellValue(3.5);
			XSSFCell dateCell = row.createCell(3);
			XSSFCellStyle dateStyle = workbook.createCellStyle();
			// The date format is what makes the numeric cell read back as a Date.
			dateStyle.setDataFormat(workbook.createDataFormat().getFormat("dd/mm/yyyy"));
			dateCell.setCellStyle(dateStyle);
			dateCell.setCellValue(date);
			workbook.write(fos);
		}
		XSSFWorkbook workbook = fileManager.intializeExcelPath("target/", "data.xlsx");
		assertEquals(fileManager.readDataFromExcel(workbook, "Data", 0, 0), "user");
		// A whole number stored as 3.0 comes back as Integer 3, while 3.5 stays a Double. Row 5
		// was never created and gives null.
		assertEquals(fileManager.readDataFromExcel(workbook, "Data", 0, 1), Integer.valueOf(3));
		assertEquals(fileManager.readDataFromExcel(workbook, "Data", 0, 2), Double.valueOf(3.5));
		assertEquals(fileManager.readDataFromExcel(workbook, "Data", 0, 3), date);
		assertNull(fileManager.readDataFromExcel(workbook, "Data", 5, 0));
	}

	@Test
	public void writeToExcelCreatesTheFileAndAMissingSheet() throws Exception {
		File file = new File("target/written.xlsx");
		file.delete();
		fileManager.writeToExcel(file.getPath(), "First", 2, 1, "one");
		assertTrue(file.exists());
		// The second call adds a sheet to an existing file, and the "First" sheet must survive it.
		fileManager.writeToExcel(file.getPath(), "Second", 0, 0, "two");
		// An empty folder plus the full path gives the same file.
		XSSFWorkbook workbook = fileManager.intializeExcelPath("", file.getPath());
		assertEquals(fileManager.readDataFromExcel(workbook, "First", 2, 1), "one");
		assertEquals(fileManager.readDataFromExcel(workbook, "Second", 0, 0), "two");
	}
}
