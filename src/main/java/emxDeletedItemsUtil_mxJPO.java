import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * Program object whose entry points take a Context and a string argument array, the calling form
 * shared by the other programs here.
 */
public class emxDeletedItemsUtil_mxJPO {

    private static final XLogger _log = XLoggerFactory.getXLogger(emxDeletedItemsUtil_mxJPO.class);
    
    private static final String _CS = "role_DeletedItems";
    private static final String _Org = "role_CompanyName";
    private static final String _Role = "role_VPLMViewer";
    
    
    /**
	 * Constructor
	 *
	 * @param context - the eMatrix <code>Context</code> object
	 * @param args - not used
	 * @throws Exception - if the operation fails
	 */
	public emxDeletedItemsUtil_mxJPO(Context context, String[] args) throws Exception
	{
	    
	}

    public void assignDeletedItemsSecurityContext(Context context, String[] args)
	        throws Exception
	{
	}
	
	public String getAssignedDeletedItemsSecurityContext(Context context, String[] args)
	        throws Exception
	{
	    return "";
	}
}
