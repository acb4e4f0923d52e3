package za.co.sb.core.client.model;

import java.util.logging.Logger;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

/**
 * Stand-in for the framework's data module: a product's model names the server service (invocation
 * class) and its operation (invocation method) it reads, and answers its screens' requests for a
 * transfer object or for table rows with the server's answer. Here the server is the statements server
 * stand-in, reached through the flow controller, and the invocation method is the name of the server
 * action asked. A cacheable model keeps its answer to the request without a query for the refresh time
 * (in milliseconds) and asks the server again after it.
 */
public abstract class Model {

    private static final Logger LOG = Logger.getLogger(Model.class.getName());

    private final String invocationClass;
    private final String invocationMethod;
    private final long refreshTime;
    private final boolean cacheable;
    private TransferObject cachedAnswer;
    private long cachedAt;

    protected Model(String invocationClass, String invocationMethod) {
        this(invocationClass, invocationMethod, 0, false);
    }

    protected Model(String invocationClass, String invocationMethod, long refreshTime, boolean cacheable) {
        this.invocationClass = invocationClass;
        this.invocationMethod = invocationMethod;
        this.refreshTime = refreshTime;
        this.cacheable = cacheable;
    }

    /**
     * A model of the server service module.function whose operation is the method; whether the
     * framework would run it remotely makes no difference here, as every model asks the server stand-in.
     */
    protected Model(String module, String function, String method, boolean remote) {
        this(module, function, method, 0, false, remote);
    }

    protected Model(String module, String function, String method, long refreshTime, boolean cacheable, boolean remote) {
        this(module + "." + function, method, refreshTime, cacheable);
    }

    public abstract Data getTableData();

    public abstract Data getTableData(TransferObject transferObject);

    public abstract TransferObject getTransferObject();

    public abstract TransferObject getTransferObject(TransferObject transferObject);

    public abstract ResultTO doCRUD(AbstractCRUDTO crudTO);

    /**
     * The server's answer to the request without a query, as rows ({@link TransferObjectUtil#returnAsData}).
     */
    protected Data getDataObjectFromServer() {
        return TransferObjectUtil.returnAsData(getTransferObjectFromServer());
    }

    /**
     * The server's answer to the query, as rows ({@link TransferObjectUtil#returnAsData}).
     */
    protected Data getDataObjectFromServer(TransferObject query) {
        return TransferObjectUtil.returnAsData(getTransferObjectFromServer(query));
    }

    /**
     * The server's answer to the request without a query; a cacheable model's answer is kept for the
     * refresh time.
     */
    protected synchronized TransferObject getTransferObjectFromServer() {
        long now = System.currentTimeMillis();
        if (!cacheable || cachedAnswer == null || now - cachedAt >= refreshTime) {
            cachedAnswer = getTransferObjectFromServer(null);
            cachedAt = now;
        }
        return cachedAnswer;
    }

    /**
     * Sends the create, update or delete to the server and gives its answer.
     */
    protected ResultTO doCRUDServer(AbstractCRUDTO crudTO) {
        ResultTO result = new ResultTO();
        result.setTransferObject(getTransferObjectFromServer(crudTO));
        return result;
    }

    protected TransferObject getTransferObjectFromServer(TransferObject query) {
        LOG.fine(() -> "Data module " + invocationClass + "." + invocationMethod + " asks the server");
        return FlowFactory.getInstance().getFlowController().getTO(invocationMethod, query);
    }
}
