/*
 * Promotes the VPM content of a route to its next maturity state. promoteVPMContentFromRoute takes
 * rows either from a dump passed in args[1] or from an MQL expand of the route, the latter only
 * when the route's completion action is Promote Connected Object. Each six-column row becomes a
 * tostate/physicalid entry, with getNextState reading the object's maturity graph, and all entries
 * go to one launchPromote call inside a transaction opened here when none is active.
 */
import com.dassault_systemes.rest.service.lifecycle.MaturityResource;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.json.JSONArray;
import com.matrixone.json.JSONObject;

import matrix.db.BusinessObject;
import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class emxVPMLifecycleRouteUtil_mxJPO {

    private static final XLogger _log = XLoggerFactory.getXLogger(emxVPMLifecycleRouteUtil_mxJPO.class);
    private final String PROMOTE_CONNECTED_OBJECT = "Promote Connected Object";
    private final String ROUTE_COMPLETION_ACTION_ATTR = "Route Completion Action";
    
	/**
	 * Constructor
	 *
	 * @param context - the eMatrix <code>Context</code> object
	 * @param args - not used
	 * @throws Exception - if the operation fails
	 */
	public emxVPMLifecycleRouteUtil_mxJPO(Context context, String[] args) throws Exception
	{
	    
	}
	
	/**
	 * args[0] is a route id, or "ODT" with args[1] holding a pipe-delimited expand dump. Returns 0
	 * on every path; exceptions are printed and not rethrown, and a transaction started here is aborted.
	 */
	public int promoteVPMContentFromRoute(Context context, String[] args)
	        throws Exception
	{
	    _log.debug(">> promoteVPMContentFromRoute");
	    boolean trxStarted = false;
	    try
	    {
    	    for(int i=0;i<args.length;i++) 
    	    	_log.debug("arg = {}", args[i]);
    	    
    	    if (args.length > 0)
    	    {
    	        String routeBusId = args[0];
    	        String excecuteArg = args.length > 1 ? args[1] : null;
    	        String routeExpandDump = null;
    	        JSONArray promoteArray = new JSONArray();
    	        
    	        // Only an ODT first argument with a pipe in the second skips the route lookup; any
    	        // other input treats args[0] as a route id.
    	        if (routeBusId.equals("ODT") && excecuteArg.contains("|"))
    	        {
    	        	routeExpandDump = excecuteArg;
    	        }
    	        else if (new DomainObject(routeBusId).getAttributeValue(context, ROUTE_COMPLETION_ACTION_ATTR)
    	        		 .equalsIgnoreCase(PROMOTE_CONNECTED_OBJECT)){
    	            // Selects current and physicalid, which the loop below expects as the last two
    	            // of six pipe-separated columns.
    	            String cmd = "expand bus " + routeBusId + 
    	            		" rel \"Object Route\" type \"VPMReference,VPMRepReference\" select bus current physicalid dump | terse";
    	            routeExpandDump = MqlUtil.mqlCommand(context, true, cmd, true);
    	        }
    	        
    	        // Null when the completion action differs, which leaves promoteArray empty so
    	        // nothing is promoted.
    	        if(routeExpandDump != null) {
	    	        routeExpandDump = routeExpandDump.trim();
	    	        _log.debug("route expand response = {}", routeExpandDump);
	        	        
	        	    String[] resultsArray = routeExpandDump.split("\n");
	        	    for (int i=0; i<resultsArray.length; i++)
	        	    {
	        	        String[] cols = resultsArray[i].split("\\|");
	        	        // Rows with any other column count, such as blank lines, are skipped
	        	        // silently.
	        	        if (cols.length == 6)
	        	        {
	        	            String currentState = cols[4];
	        	            String physicalId = cols[5];
	        	            
	        	            // The entry is built with whatever getNextState returns, including
	        	            // null.
	        	            String toState = getNextState(context, currentState, physicalId);
	        	            
	        	            JSONObject obj = new JSONObject();
	        	            obj.put("tostate", toState);
	        	            obj.put("physicalid", physicalId);
	        	            
	        	            promoteArray.put(obj);
	        	        }
	        	    }
    	        }
        	    
        	    if (promoteArray.length() > 0)
        	    {
        	    	// trxStarted marks ownership: only a transaction opened here is committed or
        	    	// aborted here, and an outer one is left to the caller.
        	    	if (!context.isTransactionActive())
        	    	{
        	    		trxStarted = true;
            			context.start(true);
        	    	}
        	    	else
        	    	{
        	    		_log.debug("WARNING: transaction already in progress, caller must manage commit!");
        	    	}
        	    	context.setApplication("VPLM");
        	    	
        	    	JSONObject promoteInput = new JSONObject();
        	    	promoteInput.put("data", promoteArray);
        	    	
        	    	_log.debug("maturity input json = {}", promoteInput.toString());
        	    	
        	    	MaturityResource maturity = new MaturityResource();
        	    	String serviceName = "com.dassault_systemes.lifecycle.implementations.LifecycleServices_ChangeMaturity_PLMReference_default";
        	    	
        	    	// All entries are sent in this one call; if it throws, a transaction opened
        	    	// here is aborted below.
        	    	maturity.launchPromote(serviceName, promoteInput, context);
        	    	
        	    	// A commit needs all three conditions: the transaction is still active, it is
        	    	// of type 2, and it was opened here; the other branches only log.
        	    	if (context.isTransactionActive()
        	    			&& (context.getTransactionType() == 2) &&
        	    			trxStarted)
        	    	{
        	    		_log.debug("committing maturity change");
	            		context.commit();
        	    	}
        	    	else if (context.isTransactionActive() && context.getTransactionType() == 2 && !trxStarted)
        	    	{
        	    		_log.debug("WARNING: not commiting transaction, caller must manage it!");
        	    	}
        	    	else
        	    	{
        	    		_log.debug("WARNING: transaction not in proper state!");
        	    	}
        	    }
    	    }
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	        // Checked again because the failure may have come before the start or after the
	        // commit.
	        if (trxStarted && context.isTransactionActive())
	        	context.abort();
	    }
		_log.debug("<< promoteVPMContentFromRoute");
		return 0;
	}
	
	/**
	 * Scans the graph's states in array order, noting the current state's visuorder and returning
	 * the first later state whose visuorder is one higher. With visuorders 1, 2, 3 and the current
	 * state at 1, targetVisuOrder becomes 1 and the next entry, at 2, is returned. The initial -99
	 * keeps earlier states from matching; null is returned if the current state is absent, has no
	 * successor later in the array, or any step throws.
	 */
	String getNextState(Context context, String currentState, String physicalId)
	{
	    _log.debug(">> getNextState - currentState = {}", currentState);
	    String targetState = null;
	    
	    try
        {
	        MaturityResource maturity = new MaturityResource();
	        JSONObject maturityInfo = new JSONObject();
	        maturity.getMaturityInfo(context, new BusinessObject(physicalId), maturityInfo);
	        _log.debug("maturityInfo response = {}", maturityInfo.toString());
	        
	        JSONArray states = (JSONArray)maturityInfo.getJSONObject("maturityGraph").getJSONArray("states");
            int targetVisuOrder = -99;
	        for (int i=0; i<states.length();i++)
            {
                JSONObject stateObj = states.getJSONObject(i);
                String stateName = stateObj.getString("stateSysName");
                
                // A non-numeric visuorder throws, which is caught below and leaves targetState
                // null.
                if (Integer.parseInt(stateObj.getString("visuorder")) == targetVisuOrder + 1)
                {
                    targetState = stateName;
                    break;
                }
                
                if (currentState.equals(stateName))
                {
                    targetVisuOrder = Integer.parseInt(stateObj.getString("visuorder"));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	    
	    _log.debug("<< getNextState - targetState = {}", targetState);
	    return targetState;
	}
}
