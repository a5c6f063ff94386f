/*
 * Builds one security context string from three schema role names, then either assigns it to a
 * person or reports whether the person already holds it. Both public methods take the person name
 * in args[0] and derive the string through getDeletedItemsSecurityContext, so the assignment and
 * the check always compare the same value.
 */
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.util.Arrays;

import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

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
	    // The security context is recomputed on every call, and args[0] must hold the person name.
	    MqlUtil.mqlCommand(context, true, "modify person \"" + args[0] + "\" assign role \"" + getDeletedItemsSecurityContext(context) + "\"", true);
	}
	
	public String getAssignedDeletedItemsSecurityContext(Context context, String[] args)
	        throws Exception
	{
	    String securityContext = getDeletedItemsSecurityContext(context);
	    String assignments = MqlUtil.mqlCommand(context, true, "print person \"" + args[0] + "\" select assignment dump |", true);
	    // Matches whole pipe-separated entries, so a context that appears only inside a longer
	    // assignment does not count; when it is absent the empty string is returned.
	    return Arrays.asList(assignments.split("\\|")).contains(securityContext) ? securityContext : "";
	}

	/**
	 * The deleted-items security context, ctx::ROLE.ORGANIZATION.SPACE, from the admin names of its parts.
	 */
	private String getDeletedItemsSecurityContext(Context context) throws Exception
	{
	    return "ctx::" + PropertyUtil.getSchemaProperty(context, _Role) + "." + PropertyUtil.getSchemaProperty(context, _Org)
	            + "." + PropertyUtil.getSchemaProperty(context, _CS);
	}
}
