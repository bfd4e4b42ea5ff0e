package dalrarel.graphml.formats;

import java.io.File;
import java.io.InputStream;

import javax.xml.transform.stream.StreamSource;

import dalrarel.d.c.b.k;
import dalrarel.d.f.pd;
import dalrarel.d.i.g;
import dalrarel.graphml.io.GraphMLHandler;
import dalrarel.graphml.io.XsltInputHandler;

/**
 * Input format that transforms XML files into GraphML by an XSL stylesheet
 * before reading them.
 */
public class XmlToGraphMLInputFormat extends k {

    private static final String XSL_FILE_OPTION = "XSL_FILE";
    private static final String CUSTOM_FILE_OPTION = "CUSTOM_FILE";
    
    private static final String FORMAT_NAME = "XML2GRAPHML_INPUT";
    // "Well known" xsl files used for the transformation
    private static final String ANT_FORMAT_NAME = "ANT2GRAPHML";
    private static final String OWL_FORMAT_NAME = "OWL2GRAPHML";
    private static final String XMLTREE_FORMAT_NAME = "XMLTREE2GRAPHML";
    
    public XmlToGraphMLInputFormat() {
        super(FORMAT_NAME, "[RW]", "XML Input");
        b((byte)1);
    }

    /**
     * The XSLT handler wraps a GraphMLHandler, so the transformed document is read as GraphML.
     */
    protected g d() {
        return new XsltInputHandler(new GraphMLHandler());
    }
    
    public pd createOptionHandler() {
        pd handler = new pd(getModuleName());
        // Index 0 makes "<CUSTOM>" the default. That literal must match the check in init.
        handler.b(XSL_FILE_OPTION, new String[] {"<CUSTOM>", ANT_FORMAT_NAME, OWL_FORMAT_NAME,
                XMLTREE_FORMAT_NAME}, 0);
        handler.h(CUSTOM_FILE_OPTION, "");
        return handler;
    }
    
    /**
     * Resolves the chosen stylesheet. "<CUSTOM>" reads the file named by CUSTOM_FILE, and a
     * well-known name maps to a bundled resource. Any other value is used as a resource name as
     * given.
     */
    protected void init() {
        final pd options = getOptionHandler();
        final XsltInputHandler input = (XsltInputHandler)e();
        if ("<CUSTOM>".equals(options.r(XSL_FILE_OPTION))) {
            final File file = new File(options.t(CUSTOM_FILE_OPTION));
            input.setStylesheet(new StreamSource(file));
        } else {
            String stylesheet = options.t(XSL_FILE_OPTION);
            if (ANT_FORMAT_NAME.equals(stylesheet)) {
                stylesheet = "resource/ant2graphml.xsl";
            } else if (OWL_FORMAT_NAME.equals(stylesheet)) {
                stylesheet = "resource/owl2graphml.xsl";
            } else if (XMLTREE_FORMAT_NAME.equals(stylesheet)) {
                stylesheet = "resource/xmltree2graphml.xsl";
            } 
            // Without a leading slash, getResourceAsStream resolves the name against this class's
            // package. So "resource/ant2graphml.xsl" is looked up under
            // dalrarel/graphml/formats/resource/.
            final InputStream styleSheetStream = getClass().getResourceAsStream(stylesheet);
            input.setStylesheet(new StreamSource(styleSheetStream));
        }
    }

    /**
     * Asks the module for the currently used XSL transformation.
     *
     * @return the name of the currently selected XSL transformation option.
     */
    public String getXslFile() {
        return getOptionHandler().t(XSL_FILE_OPTION);
    }

    /**
     * Sets up the module to use the specified xsl-file. The xsl file can
     * either be selected by a "well-known" name or by the name of a resource
     * that is looked up relative to this class.
     *
     * @param xslFile specifies either the resource location of the xsl transformation
     *                which is used to transform the XML data in the input file
     *                into graphml or specifies one of the well-known transformations
     *                provided by the input format class.
     */
    public void setXslFile(final String xslFile) {
        // Stores the raw value; init maps it to a stylesheet later.
        getOptionHandler().h(XSL_FILE_OPTION, xslFile);
    }
}
