// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): an expression of a query pipeline,
// which user data may not hold.
package unnamed;

public interface PipelineExpression {
}
