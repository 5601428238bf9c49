package com.util.tests;

import java.io.File;
import java.nio.file.Paths;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

import com.util.GenericMethods;

/**
 * What a caller of this library does: opens a page in Chrome (the first argument, else the test
 * page), fills its first field, picks the second option of its first dropdown, saves a whole-page
 * screenshot under target/ and writes the report. Run it as the README says.
 */
public class Example {

	/**
	 * With no argument, the page must already be copied to target/test-classes.
	 */
	public static void main(String[] args) throws Exception {
		GenericMethods gm = new GenericMethods();
		GenericMethods.Reports reports = gm.new Reports();
		reports.GetExtent("Example Report", "target/example", "Example", "QA");
		reports.createTest("Example", "opens a page, fills it and takes a screenshot", "Example");
		WebDriver driver = gm.new GenericBrowserUtils().startBrowser("chrome");
		try {
			reports.navigateToURL(args.length > 0 ? args[0]
					: Paths.get("target/test-classes/page.html").toAbsolutePath().toUri().toString());
			reports.insertDataIntoField(driver.findElement(By.tagName("input")), "Alice");
			WebElement dropdown = driver.findElement(By.tagName("select"));
			// get(1) is the second option; this throws if the dropdown has fewer than two.
			reports.selectFromDropDownByVisibleText(dropdown, dropdown.findElements(By.tagName("option")).get(1).getText());
			reports.generateAshot("target/example.jpg", null);
			reports.onTestSuccess("Example");
		} finally {
			driver.quit();
			GenericMethods.extentReports.flush();
		}
		// Same folder-backslash-name-timestamp file name as the report.
		System.out.println("Report: " + new File("target/example\\Example Report " + GenericMethods.timestamp + ".html").getAbsolutePath());
		System.out.println("Screenshot: " + new File("target/example.jpg").getAbsolutePath());
	}
}
