package ru.weldalix.host;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The admin console of the started program in headless Chromium (Debian's chromium and
 * chromium-driver). One browser for all tests; {@link #open(String)} loads the page anew.
 */
public final class ConsoleBrowser
{
    private static ChromeDriver driver;

    private ConsoleBrowser()
    {
    }

    public static synchronized WebDriver get() throws Exception
    {
        if (driver == null)
        {
            ChromeOptions options = new ChromeOptions();
            options.setBinary("/usr/bin/chromium");
            options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                    "--disable-background-networking", "--disable-component-update", "--disable-sync",
                    "--disable-dev-shm-usage", "--window-size=1400,1000",
                    "--user-data-dir=" + Files.createTempDirectory("chromium"));
            ChromeDriverService service = new ChromeDriverService.Builder()
                    .usingDriverExecutable(new java.io.File("/usr/bin/chromedriver")).build();
            driver = new ChromeDriver(service, options);
            Runtime.getRuntime().addShutdownHook(new Thread(driver::quit));
        }
        return driver;
    }

    /** Loads the console at the history token (e.g. "mobileList:uuid"; "" for the start page). */
    public static WebDriver open(String token) throws Exception
    {
        WebDriver browser = get();
        browser.get("about:blank");
        browser.get("http://localhost:" + TestHost.get().getPort() + "/" + (token.isEmpty() ? "" : "#" + token));
        return browser;
    }

    /** Waits for a visible element. */
    public static WebElement find(By by) throws Exception
    {
        return new WebDriverWait(get(), Duration.ofSeconds(20)).until(ExpectedConditions.visibilityOfElementLocated(by));
    }

    /** Waits until the element holds the text. */
    public static void waitForText(By by, String text) throws Exception
    {
        new WebDriverWait(get(), Duration.ofSeconds(20)).until(ExpectedConditions.textToBePresentInElementLocated(by,
                text));
    }

    /** The element by its GWT debug id. */
    public static By debugId(String id)
    {
        return By.id("gwt-debug-" + id);
    }

    public static List<WebElement> findAll(By by) throws Exception
    {
        return get().findElements(by);
    }
}
