/*
 * Each lookup call builds a new FaxPrintService, and the filtered lookup returns it only when the
 * flavor is JPEG or null and any PrinterName asked for equals its name. A job from that service
 * checks the flavor, then writes the job name text file before the image file. Both files are
 * named after the DocumentName or, when there is none, "job-" plus the current milliseconds.
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.DocumentName;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Stand-in for the fax server's print driver that takes JPEG faxes: a print service lookup,
 * registered in META-INF/services, offering one print service named by the system property
 * fax.driver.name (default "ActiveFax") that accepts JPEG streams. Each job writes its bytes to
 * <document name>.jpg and its job name (the fax header codes) to <document name>.txt in the
 * folder named by the system property fax.out.
 */
public class FaxPrintServiceLookup extends PrintServiceLookup
{
    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
    {
        FaxPrintService service = new FaxPrintService();
        PrinterName wanted = attributes == null ? null : (PrinterName) attributes.get(PrinterName.class);
        boolean matches = (flavor == null || service.isDocFlavorSupported(flavor))
                && (wanted == null || wanted.getValue().equals(service.getName()));
        return matches ? new PrintService[] {service} : new PrintService[0];
    }

    @Override
    public PrintService[] getPrintServices()
    {
        return new PrintService[] {new FaxPrintService()};
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
    {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService()
    {
        return null;
    }

    static class FaxPrintService implements PrintService
    {
        private final String name = System.getProperty("fax.driver.name", "ActiveFax");

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public DocPrintJob createPrintJob()
        {
            return new DocPrintJob()
            {
                @Override
                public PrintService getPrintService()
                {
                    return FaxPrintService.this;
                }

                @Override
                public PrintJobAttributeSet getAttributes()
                {
                    return new HashPrintJobAttributeSet();
                }

                // Listeners are dropped here, so unlike the JDK's own print jobs no job events,
                // such as completion, ever reach a caller.
                @Override
                public void addPrintJobListener(PrintJobListener listener)
                {
                }

                @Override
                public void removePrintJobListener(PrintJobListener listener)
                {
                }

                @Override
                public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes)
                {
                }

                @Override
                public void removePrintJobAttributeListener(PrintJobAttributeListener listener)
                {
                }

                @Override
                public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException
                {
                    if (!isDocFlavorSupported(doc.getDocFlavor()))
                    {
                        throw new PrintException("Unsupported document flavor " + doc.getDocFlavor());
                    }
                    DocumentName document = doc.getAttributes() == null ? null
                            : (DocumentName) doc.getAttributes().get(DocumentName.class);
                    JobName job = (JobName) attributes.get(JobName.class);
                    String base = document == null ? "job-" + System.currentTimeMillis() : document.getValue();
                    File out = new File(System.getProperty("fax.out", "."));
                    try
                    {
                        Files.write(new File(out, base + ".txt").toPath(),
                                (job == null ? "" : job.getValue()).getBytes(StandardCharsets.UTF_8));
                        Files.write(new File(out, base + ".jpg").toPath(), doc.getStreamForBytes().readAllBytes());
                    }
                    catch (IOException ex)
                    {
                        throw new PrintException(ex);
                    }
                }
            };
        }

        @Override
        public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)
        {
        }

        @Override
        public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener)
        {
        }

        @Override
        public PrintServiceAttributeSet getAttributes()
        {
            return new HashPrintServiceAttributeSet(new PrinterName(name, null));
        }

        @Override
        public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
        {
            return category == PrinterName.class ? category.cast(new PrinterName(name, null)) : null;
        }

        @Override
        public DocFlavor[] getSupportedDocFlavors()
        {
            return new DocFlavor[] {DocFlavor.INPUT_STREAM.JPEG};
        }

        @Override
        public boolean isDocFlavorSupported(DocFlavor flavor)
        {
            return DocFlavor.INPUT_STREAM.JPEG.equals(flavor);
        }

        @Override
        public Class<?>[] getSupportedAttributeCategories()
        {
            return new Class<?>[] {JobName.class};
        }

        @Override
        public boolean isAttributeCategorySupported(Class<? extends Attribute> category)
        {
            return category == JobName.class;
        }

        @Override
        public Object getDefaultAttributeValue(Class<? extends Attribute> category)
        {
            return null;
        }

        @Override
        public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes)
        {
            return null;
        }

        @Override
        public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes)
        {
            return true;
        }

        @Override
        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)
        {
            return null;
        }

        @Override
        public ServiceUIFactory getServiceUIFactory()
        {
            return null;
        }
    }
}
