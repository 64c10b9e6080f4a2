/*
 * Routes each DivBase variant to its own visit method and returns that method's result of type T,
 * passing the ExpressionResolver through unchanged. Subclasses must implement visitVariantG and
 * renderDiv. Every other variant falls back to renderDiv unless its visit method is overridden, so
 * a subclass that treats all variants alike needs only those two.
 */
package div.visitors

import div.model.DivBase

import div.expression.ExpressionResolver

abstract class DivTypeVisitor<T> {
    
    // Абстрактные методы - обязательные для всех подклассов
    protected abstract fun visitVariantG(data: DivBase.VariantG, resolver: ExpressionResolver): T
    
    // Методы с дефолтной реализацией - могут быть переопределены
    protected open fun visitVariantC(data: DivBase.VariantC, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantD(data: DivBase.VariantD, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantE(data: DivBase.VariantE, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantF(data: DivBase.VariantF, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantH(data: DivBase.VariantH, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantI(data: DivBase.VariantI, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantJ(data: DivBase.VariantJ, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantK(data: DivBase.VariantK, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantL(data: DivBase.VariantL, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantM(data: DivBase.VariantM, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantN(data: DivBase.VariantN, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantO(data: DivBase.VariantO, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantP(data: DivBase.VariantP, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantQ(data: DivBase.VariantQ, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    protected open fun visitVariantR(data: DivBase.VariantR, resolver: ExpressionResolver): T = renderDiv(data, resolver)
    
    /**
     * Shared fallback that receives the variant typed as its base class; overriding a variant's
     * visit method bypasses it for that variant only. VariantG never reaches it through the
     * default path.
     */
    protected abstract fun renderDiv(data: DivBase, resolver: ExpressionResolver): T
    
    /**
     * The when has no else branch, so it compiles only while DivBase's subtypes are exactly these
     * variants. Adding a variant makes this fail to build until it gets a branch. For example, a
     * VariantK with no override goes to visitVariantK and from there to renderDiv(div, resolver).
     */
    protected fun dispatchDiv(div: DivBase, resolver: ExpressionResolver): T {
        return when (div) {
            is DivBase.VariantC -> visitVariantC(div, resolver)
            is DivBase.VariantD -> visitVariantD(div, resolver)
            is DivBase.VariantE -> visitVariantE(div, resolver)
            is DivBase.VariantF -> visitVariantF(div, resolver)
            is DivBase.VariantG -> visitVariantG(div, resolver)
            is DivBase.VariantH -> visitVariantH(div, resolver)
            is DivBase.VariantI -> visitVariantI(div, resolver)
            is DivBase.VariantJ -> visitVariantJ(div, resolver)
            is DivBase.VariantK -> visitVariantK(div, resolver)
            is DivBase.VariantL -> visitVariantL(div, resolver)
            is DivBase.VariantM -> visitVariantM(div, resolver)
            is DivBase.VariantN -> visitVariantN(div, resolver)
            is DivBase.VariantO -> visitVariantO(div, resolver)
            is DivBase.VariantP -> visitVariantP(div, resolver)
            is DivBase.VariantQ -> visitVariantQ(div, resolver)
            is DivBase.VariantR -> visitVariantR(div, resolver)
        }
    }
}
